/*
 * Enumerates labels, each mapped to a dotted string of the form Subject.item, which getLabel
 * returns unchanged.
 */
package com.samsung.magicinfo.framework.kpi.constants;

public enum KpiLabel {
    LABEL_SUMMARY_COUNT("Summary.count"),
    LABEL_LICENSE_LIST("License.list"),
    LABEL_SUMMARY_SERVER_INFO("Summary.serverInfo"),
    LABEL_FIRMWARE_DEVICE_COUNT("Firmware.deviceCount"), //Firmware, DeviceCount
    LABEL_ORGANIZATION_DEVICE_COUNT("Organization.deviceCount"),
    LABEL_ORGANIZATION_USER_COUNT("Organization.userCount"),
    LABEL_SCHEDULE_DEVICE_COUNT("Schedule.deviceCount"),
    LABEL_SCHEDULE_CONTENT_COUNT("Schedule.contentCount"),
    LABEL_PLAYLIST_CONTENT_COUNT("Playlist.contentCount"),

    LABEL_PLAYLIST_CONTENT_TYPE_COUNT("Playlist.contentTypeCount"),
    LABEL_CONTENT_TYPE_CONTENT_COUNT("ContentType.contentCount"),
    LABEL_CONTENT_RESOLUTION_CONTENT_COUNT("ContentResolution.contentCount"),
    LABEL_DEVICE_TYPE_DEVICE_COUNT("DeviceType.deviceCount"),
    LABEL_PLAYLIST_TYPE_PLAYLIST_COUNT("PlaylistType.playlistCount"),
    LABEL_SCHEDULE_TYPE_SCHEDULE_COUNT("ScheduleType.scheduleCount"),
    LABEL_MAPPING_TYPE_TAG_COUNT("MappingType.tagCount"),

    LABEL_MENU_GROUP_COUNT("Menu.groupCount"),
    LABEL_CONTENT_FILE_COUNT("Content.fileCount")
    ;

    /**
     * Set once by the constructor, so the label of each constant is fixed.
     */
    private final String label;

    KpiLabel(String label) {
        this.label = label;
    }

    /**
     * Callers that need the dotted text must use this method rather than name() or toString(),
     * which give the constant name, such as LABEL_SUMMARY_COUNT.
     */
    public String getLabel() {
        return label;
    }
}
