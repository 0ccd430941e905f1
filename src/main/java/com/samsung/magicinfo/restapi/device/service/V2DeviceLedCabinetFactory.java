/*
 * Converts LedCabinet entities into REST resources and back. v2DeviceLedCabinetResourceBuilder
 * copies the scalar fields and expands the packed module and voltage strings through two private
 * helpers. v2DeviceLedCabinetWithGroupResource runs that builder over a list and buckets the
 * results by cabinet group id. getLedCabinet4UpdateCabinetInfo maps an incoming resource back to a
 * fresh entity that carries only a few settings. All methods are static and keep no state.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetModuleResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetVoltageStatus;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetWithGroupResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class V2DeviceLedCabinetFactory {

    /**
     * Builds one module resource per position across three parallel colon-separated strings,
     * treating a null string as empty; because String.split turns "" into a single empty element,
     * a cabinet with all three values null still yields one module of empty strings.
     */
    private static List<V2DeviceLedCabinetModuleResource> v2DeviceLedCabinetModuleResource(LedCabinet ledCabinet) {
        String module_product_number = ledCabinet.getModule_product_number();
        String open_detection = ledCabinet.getOpen_detection();
        String module_date = ledCabinet.getModule_date();

        // Per-module values are stored as colon-separated strings
        List<String> products = Arrays.asList(Optional.ofNullable(module_product_number).orElse("").split(":"));
        // Split without a limit drops trailing empty fields, so "1:0:" counts as two entries, not
        // three.
        List<String> openDetection = Arrays.asList(Optional.ofNullable(open_detection).orElse("").split(":"));
        List<String> moduleDate = Arrays.asList(Optional.ofNullable(module_date).orElse("").split(":"));

        List<V2DeviceLedCabinetModuleResource> res = new ArrayList<>();
        // The module count is the longest of the three lists, so a shorter list never drops
        // modules: products "P1:P2:P3", detection "0:1" and a null date give three modules, the
        // third with empty detection and date.
        int idx = Integer.max(products.size(), openDetection.size());
        idx = Integer.max(idx, moduleDate.size());

        IntStream.range(0, idx)
                        .forEach(inx -> {
                            // Positions past the end of a shorter list fall back to "" instead of
                            // raising an index error.
                            V2DeviceLedCabinetModuleResource vr = V2DeviceLedCabinetModuleResource.V2DeviceLedCabinetModuleResourceBuilder.aV2DeviceLedCabinetModuleResource()
                                            .moduelDate(moduleDate.size() > inx ? moduleDate.get(inx) : "")
                                            .productNumber(products.size() > inx ? products.get(inx) : "")
                                            .openDetection(openDetection.size() > inx ? openDetection.get(inx) : "").build();

                            res.add(vr);
                        });

        return res;
    }

    /**
     * Parses the comma-separated voltage list into pairs of the text before the first colon and
     * the text between the first and second colon; entries with no colon are skipped and the -1
     * limit keeps an empty second part, so "VCC:1.2,bad,VDD:" yields (VCC, 1.2) and (VDD, "").
     */
    private static List<V2DeviceLedCabinetVoltageStatus> v2DeviceLedCabinetVoltageStatuses(LedCabinet ledCabinet) {
        List<String> volList = Arrays.asList(Optional.ofNullable(ledCabinet.getVoltage_status()).orElse("").split(","));
        return volList.stream()
                        .filter(v -> v.contains(":"))
                        .map(v -> new V2DeviceLedCabinetVoltageStatus(v.split(":", -1)[0], v.split(":", -1)[1]))
                        .collect(Collectors.toList());
    }

    /**
     * Builds the full resource from the entity; ic is split on commas, so a null ic becomes a
     * one-element list holding an empty string.
     */
    public static V2DeviceLedCabinetResource v2DeviceLedCabinetResourceBuilder(LedCabinet ledCabinet) {

        return V2DeviceLedCabinetResource.V2DeviceLedCabinetResourceBuilder.aV2DeviceLedCabinetResource()
                        .abl(ledCabinet.getAbl())
                        .aspectRatio(ledCabinet.getAspect_ratio())
                        .autoSource(ledCabinet.getAuto_source())
                        .backlight(ledCabinet.getBacklight())
                        .maxBacklight(ledCabinet.getMax_backlight())
                        .cabinetGroupId(ledCabinet.getCabinet_group_id())
                        .cabinetId(ledCabinet.getCabinet_id())
                        .blockId(ledCabinet.getBlock_id())
                        .signalPath(ledCabinet.getSignal_path())
                        .currentTemperature(ledCabinet.getCurrent_temperature())
                        .edgeCorrection(ledCabinet.getEdge_correction())
                        .fpgaVersion(ledCabinet.getFpga_version())
                        .gamut(ledCabinet.getGamut())
                        .hdbt(ledCabinet.getHdbt())
                        .ic(Arrays.asList(Optional.ofNullable(ledCabinet.getIc()).orElse("").split(",")))
                        .inputSource(ledCabinet.getInput_source())
                        .lastScannedTime(ledCabinet.getLast_scanned_time_timestamp())
                        .luminance(ledCabinet.getLuminance())
                        .moduleRgbCc(ledCabinet.getModule_rgb_cc())
                        .modules(ledCabinet.getModules())
                        .parentDeviceId(ledCabinet.getParent_device_id())
                        .phySize(ledCabinet.getPhy_size())
                        .pitch(ledCabinet.getPitch())
                        .pixelRgbCc(ledCabinet.getPixel_rgb_cc())
                        .power(ledCabinet.getPower())
                        .resolution(ledCabinet.getResolution())
                        .positionX(ledCabinet.getPosition_X())
                        .positionY(ledCabinet.getPosition_Y())
                        .fwVersion(ledCabinet.getFw_version())
                        .onScreenDisplay(ledCabinet.getOn_screen_display())
                        .ledCabinetModules(v2DeviceLedCabinetModuleResource(ledCabinet))
                        .voltageStatus(v2DeviceLedCabinetVoltageStatuses(ledCabinet))
                        .cabinetGroupId(ledCabinet.getCabinet_group_id())
                        .isICError(ledCabinet.getIsICError())
                        .isLODError(ledCabinet.getIsLODError())
                        .isTemperatureError(ledCabinet.getIsTemperatureError())
                        .isVoltageError(ledCabinet.getIsVoltageError()).build();
    }

    /**
     * Converts each cabinet and groups the results by cabinet group id. A null list yields an
     * empty result. Collectors.groupingBy throws NullPointerException on a null key, so every
     * cabinet needs a group id. The order of groups follows the map that groupingBy returns, which
     * this code does not fix.
     */
    public static List<V2DeviceLedCabinetWithGroupResource> v2DeviceLedCabinetWithGroupResource(List<LedCabinet> list) {

        List<V2DeviceLedCabinetWithGroupResource> res = new ArrayList<>();

        Map<Long, List<V2DeviceLedCabinetResource>> resultMap = Optional.ofNullable(list).orElse(new ArrayList<>()).stream()
                        .map(V2DeviceLedCabinetFactory::v2DeviceLedCabinetResourceBuilder)
                        .collect(Collectors.groupingBy(V2DeviceLedCabinetResource::getCabinetGroupId));

        resultMap.entrySet().forEach(e -> {
            List<V2DeviceLedCabinetResource> list2 = e.getValue();
            Long groupId = e.getKey();

            res.add(new V2DeviceLedCabinetWithGroupResource(groupId, list2));
        });

        return res;
    }

    /**
     * Copies only eight settings (ABL, input source, backlight, gamut, on-screen display, pixel
     * and module RGB correction, edge correction) into a new entity. Identifiers such as cabinet
     * id and group id are not copied, so they stay unset unless the caller assigns them.
     */
    public static LedCabinet getLedCabinet4UpdateCabinetInfo(V2DeviceLedCabinetResource v2Resource) {
        LedCabinet cabinet = new LedCabinet();
        cabinet.setAbl(v2Resource.getAbl());
        cabinet.setInput_source(v2Resource.getInputSource());
        cabinet.setBacklight(v2Resource.getBacklight());
        cabinet.setGamut(v2Resource.getGamut());
        cabinet.setOn_screen_display(v2Resource.getOnScreenDisplay());
        cabinet.setPixel_rgb_cc(v2Resource.getPixelRgbCc());
        cabinet.setModule_rgb_cc(v2Resource.getModuleRgbCc());
        cabinet.setEdge_correction(v2Resource.getEdgeCorrection());
        return cabinet;
    }



}
