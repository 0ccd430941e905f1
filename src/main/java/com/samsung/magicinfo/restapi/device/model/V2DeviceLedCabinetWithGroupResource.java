/*
 * Groups a device group's LED cabinets into blocks for a response: the constructor buckets the
 * given cabinets by their block id and stores one list per block in blockListMap. The group id
 * also comes from the constructor. The cabinets, cabinetGroupStatus and cabinetGroupCount fields
 * stay null until their setters are called, so NON_NULL inclusion leaves them out of the JSON
 * until then.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceLedCabinetWithGroupResource {

    @ApiModelProperty("Id of specific device group")
    private Long groupId;
    @ApiModelProperty("V2DeviceLedCabinetResource reference")
    private List<V2DeviceLedCabinetResource> cabinets;
    @ApiModelProperty("Block List for outdoor LED cabinets")
    private List<List<V2DeviceLedCabinetResource>> blockListMap;
    @ApiModelProperty("Cabinet group id and number of errors")
    private String cabinetGroupStatus;
    @ApiModelProperty("Number of each cabinet group")
    private List<Integer> cabinetGroupCount;

    public V2DeviceLedCabinetWithGroupResource(Long groupId, List<V2DeviceLedCabinetResource> cabinets) {
        this.groupId = groupId;

        // A null cabinets list fails here with a NullPointerException; an empty one leaves
        // blockListMap as an empty list.
        int cabinetCount = cabinets.size();

        blockListMap = new ArrayList<>();
        // Keyed by block id. HashMap accepts a null key, so cabinets without a block id are
        // grouped together rather than rejected.
        Map<Long, List<V2DeviceLedCabinetResource>> mp = new HashMap<Long, List<V2DeviceLedCabinetResource>>();

        // Within a block, cabinets keep their input order: block ids 1, 2, 1 give block 1 the list
        // [first, third] and block 2 the list [second].
        for (int i = 0; i < cabinetCount; i++) {
            V2DeviceLedCabinetResource ledCabinet = cabinets.get(i);
            Long blockId = ledCabinet.getBlockId();
            if (mp.containsKey(blockId)) {
                mp.get(blockId).add(ledCabinet);
            } else {
                List<V2DeviceLedCabinetResource> temp = new ArrayList<>();
                temp.add(ledCabinet);
                mp.put(blockId, temp);
            }
        }

        // The outer list follows HashMap iteration order, not the order in which blocks first
        // appear, so callers should not rely on a block's position in it.
        for (Map.Entry<Long, List<V2DeviceLedCabinetResource>> entry : mp.entrySet()) {
            blockListMap.add(entry.getValue());
        }
    }

    public List<Integer> getCabinetGroupCount() {
        return cabinetGroupCount;
    }

    public void setCabinetGroupCount(List<Integer> cabinetGroupCount) {
        this.cabinetGroupCount = cabinetGroupCount;
    }

    public String getCabinetGroupStatus() {
        return cabinetGroupStatus;
    }

    public void setCabinetGroupStatus(String cabinetGroupStatus) {
        this.cabinetGroupStatus = cabinetGroupStatus;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public List<V2DeviceLedCabinetResource> getCabinets() {
        return cabinets;
    }

    public void setCabinets(List<V2DeviceLedCabinetResource> cabinets) {
        this.cabinets = cabinets;
    }

    public List<List<V2DeviceLedCabinetResource>> getBlockListMap() {
        return blockListMap;
    }

    public void setBlockListMap(List<List<V2DeviceLedCabinetResource>> blockListMap) {
        this.blockListMap = blockListMap;
    }
}
