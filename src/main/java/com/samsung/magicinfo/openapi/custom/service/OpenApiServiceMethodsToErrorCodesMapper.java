/*
 * Maps a service method, given as a service id and a method id, to an error-code array taken from
 * OpenApiExceptionCode, so a caller can look up which code belongs to a particular call. A static
 * HashMap is filled once by the static initializer when the class is initialized, and the shown
 * code only reads it after that, through the two public lookups. Both lookups build their key with
 * constructServiceAndMethodId, which joins the two ids with a dot, so callers pass the parts
 * separately and never the joined string. containsErrorCodeFor reports whether a key exists, and
 * getErrorCodeForServiceMethod returns the stored array, or null when the key is missing.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the shown code never creates an instance, so callers use the class
 * name and all of them share the single table built when the class is initialized.
 */
public class OpenApiServiceMethodsToErrorCodesMapper {
    
    /**
     * Builds the key and returns whatever the map holds for it. For example, ("LiteDeviceService",
     * "getDeviceList") becomes "LiteDeviceService.getDeviceList", which yields
     * OpenApiExceptionCode.D101. An unregistered pair returns null rather than throwing, because
     * that is how HashMap.get reports a missing key.
     */
    public static String[] getErrorCodeForServiceMethod(String serviceId, String serviceMethodId) {
        // The map hands back the same array object that was put in, not a copy. Writing to its
        // elements therefore changes what every later lookup of this key sees, and also what every
        // other key holding the same constant sees, such as the many entries mapped to S006.
        return MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.get(constructServiceAndMethodId(serviceId, serviceMethodId));    
    }
    
    /**
     * Returns true only when the exact joined key was registered. Matching is exact and
     * case-sensitive, so "litedeviceservice" or a trailing space finds nothing. HashMap accepts a
     * null value, so a null from getErrorCodeForServiceMethod could in principle mean either
     * "absent" or "stored as null"; this method tells the two cases apart.
     */
    public static boolean containsErrorCodeFor(String serviceId, String serviceMethodId) {
        return MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.containsKey(constructServiceAndMethodId(serviceId, serviceMethodId));   
    }
    
    /**
     * Both public lookups go through this one builder, so caller keys always take the same
     * "service.method" form as the literal keys in the static block. Changing the separator here
     * would mean rewriting every literal below, or no lookup would match.
     */
    private static String constructServiceAndMethodId(String serviceId, String serviceMethodId){
        // Java string concatenation turns a null argument into the text "null". A null id
        // therefore gives a key such as "null.getDeviceList", which matches no entry, so the
        // lookups return null or false instead of throwing.
        return serviceId + "." + serviceMethodId;
    }
    
    /**
     * Keys are the literal "Service.method" strings below, and values are code arrays from
     * OpenApiExceptionCode. This declaration must stay above the static block, because the block
     * reads the field by its simple name, and Java rejects such a read before the declaration as
     * an illegal forward reference. Entries are added only during class initialization, and the
     * JVM's initialization locking makes them visible to every thread that calls the lookups
     * afterwards.
     */
    private static final Map<String, String[]> MAP_SERVICE_TO_AUTH_EXCEPTION_CODE = new HashMap<String, String[]>();

    static {
        
        // The first argument of each put must be exactly what constructServiceAndMethodId would
        // produce: the service id, one dot, then the method id. Putting the same key twice would
        // silently replace the earlier code, since HashMap keeps only the last value. In this
        // approval group, listing and approving non-approved devices map to D104, while
        // getModelNameList maps to D101, the code the Lite device reads use further down.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceApproveService.getNonApprovedDeviceList", OpenApiExceptionCode.D104);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceApproveService.getModelNameList", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceApproveService.approveDevice", OpenApiExceptionCode.D104);
        
        // The Premium approval entries follow the same split, with D004 for listing, approving and
        // isLicenseOverflow and D001 for getModelNameList. The WithDeviceType variant is a
        // separate key with its own entry, because the lookups never strip or match a suffix.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceApproveService.getNonApprovedDeviceList", OpenApiExceptionCode.D004);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceApproveService.getNonApprovedDeviceListWithDeviceType", OpenApiExceptionCode.D004);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceApproveService.getModelNameList", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceApproveService.approveDevice", OpenApiExceptionCode.D004);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceApproveService.isLicenseOverflow", OpenApiExceptionCode.D004);
        
        // In the Lite device group, deleteDeviceInfo, setDevicePowerOn and every modify entry use
        // D102, and the get entries use D101. Each code is set per key, not derived from the
        // method name. A method missing from this table is reported as unmapped, even if its name
        // resembles a listed one.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.deleteDeviceInfo", OpenApiExceptionCode.D102);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getAlarmInfo", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getAlarmList", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceBasicInfo", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceConnection", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceDisplayInfo", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceDisplayInfoByRealTime", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceList", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDevicePlayingContent", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceSystemInfo", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceSystemInfoByRealTime", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceSystemSetupInfo", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceTimeInfo", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceTimeInfoByRealTime", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceVncInfo", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getFaultInfo", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getFaultList", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getDeviceGroupList", OpenApiExceptionCode.D101);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.getMagicInfoServer", OpenApiExceptionCode.D101);
        
        // The modify entries for single devices and their Multi counterparts are separate keys,
        // both set to D102, so adding a new Multi variant needs its own put.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.modifyDeviceDisplayInfo", OpenApiExceptionCode.D102);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.setDevicePowerOn", OpenApiExceptionCode.D102);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.modifyDeviceSystemSetupInfo", OpenApiExceptionCode.D102);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.modifyDeviceTimeInfo", OpenApiExceptionCode.D102);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.modifyMagicInfoServer", OpenApiExceptionCode.D102);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.modifyMultiDeviceDisplayInfo", OpenApiExceptionCode.D102);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.modifyMultiDeviceTimeInfo", OpenApiExceptionCode.D102);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteDeviceService.modifyMultiDeviceSystemSetupInfo", OpenApiExceptionCode.D102);
        
        // Both playlist services map getPlaylistListByUser to the same U127 constant, this Lite
        // one and the Premium one further down. A lookup through either therefore returns the same
        // array object.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LitePlaylistService.getPlaylistListByUser", OpenApiExceptionCode.U127);
        
        // Every LiteScheduleService entry uses S006, whether it reads, adds, modifies, deletes or
        // deploys. Unlike the device groups, this group does not choose its code by the kind of
        // operation.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getProgramList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getProgramAndFrameInfo", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getProgram", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getFrame", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getFrameList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getFrameTemplateList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getContentScheduleList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getProgramGroupList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getMessageGroupList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getMessage", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getMessageList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.addProgramGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.addProgramWithBasicInformation", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.addFrame", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.addContentSchedule", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.addFrameTemplate", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.addProgramWithFrameAndHWControlAndContent", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.addMessageGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.addMessage", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyProgramGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyProgramGroupName", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyProgramWithFrameAndHWControlAndContent", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyProgramWithBasicInformation", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyContentSchedule", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyMessageGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyMessage", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deleteProgramGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deleteProgram", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deleteContentSchedule", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deleteFrame", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deleteFrameTemplate", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deleteMessageGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deleteMessage", OpenApiExceptionCode.S006);
        
        // getProgramIdByProgramName is registered under both schedule services, here and in the
        // Premium group. Each service needs its own key, because the service id is part of the
        // joined string.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.getProgramIdByProgramName", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deployProgram", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.deployMessage", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyProgramAndContentScheduleByContent", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("LiteScheduleService.modifyProgramAndContentScheduleByPlaylist", OpenApiExceptionCode.S006);
        
        // The Premium device entries mirror the Lite device group, with D001 for reads and D002
        // for delete, modify and power-on. They also add keys the Lite group lacks, such as
        // getDeviceListWithDeviceType, getTimeZoneInfo, getDeviceModelKind and getDeviceTimerCnt.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.deleteDeviceInfo", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getAlarmInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getAlarmList", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceBasicInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceConnection", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceDisplayInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceDisplayInfoByRealTime", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceListWithDeviceType", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceList", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDevicePlayingContent", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceSystemInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceSystemInfoByRealTime", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceSystemSetupInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceTimeInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceTimeInfoByRealTime", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceVncInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getFaultInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getFaultList", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceGroupList", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getMagicInfoServer", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getTimeZoneInfo", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.modifyDeviceDisplayInfo", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.setDevicePowerOn", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.modifyDeviceSystemSetupInfo", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.modifyDeviceTimeInfo", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.modifyMagicInfoServer", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.modifyMultiDeviceDisplayInfo", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.modifyMultiDeviceTimeInfo", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.modifyMultiDeviceSystemSetupInfo", OpenApiExceptionCode.D002);
        
        // This entry is stored with D002 even though its name starts with get, so a lookup returns
        // D002 here. The prefix is no guide to the code; read each entry's code from the table
        // itself.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceTimeHoliday", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceModelKind", OpenApiExceptionCode.D001);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.getDeviceTimerCnt", OpenApiExceptionCode.D001);
        
        // addGroup also maps to D002, the code this group uses for entries that change device
        // data.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumDeviceService.addGroup", OpenApiExceptionCode.D002);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumPlaylistService.getPlaylistListByUser", OpenApiExceptionCode.U127);
        
        // The Premium schedule entries use S006 throughout, including the WithDeviceType variants
        // and the remove and restore keys. The one exception is getMappedMessageIdByGroupId, a few
        // lines below.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getProgramListWithDeviceType", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getProgramAndFrameInfoWithDeviceType", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getProgramList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getProgramAndFrameInfo", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getProgramInfoWithDeviceType", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getProgramInfo", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getFrameInfo", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getFrameList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getFrameTemplateList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getContentScheduleList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getHWConstraintList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getProgramGroupList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getMessageGroupList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getMessageInfoWithDeviceType", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getMessageListWithDeviceType", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getMessageInfo", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getMessageList", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.addProgramGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.addProgramWithBasicInformation", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.addFrame", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.addContentSchedule", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.addHWConstraint", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.addFrameTemplate", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.addMessageGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.addMessage", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.modifyContentSchedule", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.modifyHWConstraint", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.deleteProgramGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.deleteProgram", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.deleteContentSchedule", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.deleteHWConstraint", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.deleteFrame", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.deleteFrameTemplate", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.deleteMessageGroup", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.deleteMessage", OpenApiExceptionCode.S006);
        
        // removeProgram and deleteProgram are separate keys, both with S006. A lookup for one
        // never falls back to the other.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.removeProgram", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.restoreProgram", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.removeMessage", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.restoreMessage", OpenApiExceptionCode.S006);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getProgramIdByProgramName", OpenApiExceptionCode.S006);
        
        // This is the only M006 entry in the table, so for this single key the Premium schedule
        // group returns a different array from all its other methods.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumScheduleService.getMappedMessageIdByGroupId", OpenApiExceptionCode.M006);
        
        // The Vwl approval entries use D204 for listing and approving console devices and D201 for
        // getModelNameList, the same read code as the Vwl device group that follows.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceApproveService.getNonApprovedConsoleDeviceList", OpenApiExceptionCode.D204);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceApproveService.getModelNameList", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceApproveService.approveConsoleDevice", OpenApiExceptionCode.D204);
        
        // In the Vwl device group, delete and modify entries use D202 and get entries use D201.
        // Its keys name console and Vwl devices rather than plain devices, so a lookup with a Lite
        // or Premium method name under this service id finds nothing.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.deleteConsoleDeviceInfo", OpenApiExceptionCode.D202);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getConsoleDeviceBasicInfo", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getConsoleDeviceConnection", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getConsoleDeviceList", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getVwlDeviceList", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getVwlDeviceBasicInfo", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getConsoleDevicePlayingContent", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getConsoleDeviceSystemInfo", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getConsoleDeviceSystemInfoByRealTime", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getConsoleDeviceSystemSetupInfo", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getDeviceVncInfo", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getVwlDeviceGroupList", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.getMagicInfoServer", OpenApiExceptionCode.D201);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.modifyConsoleDeviceSystemSetupInfo", OpenApiExceptionCode.D202);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.modifyMagicInfoServer", OpenApiExceptionCode.D202);
        
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("VwlDeviceService.modifyMultiConsoleDeviceSystemSetupInfo", OpenApiExceptionCode.D202);
        
        // PremiumClientService has this single entry, which reuses D002 from the Premium device
        // group. Any other method of that service is unmapped, so containsErrorCodeFor returns
        // false and getErrorCodeForServiceMethod returns null for it.
        MAP_SERVICE_TO_AUTH_EXCEPTION_CODE.put("PremiumClientService.requestBootstrapping", OpenApiExceptionCode.D002);
    }
}
