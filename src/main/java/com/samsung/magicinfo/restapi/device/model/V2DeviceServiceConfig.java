/*
 * Holds four server addresses for a device: firmware download, content download, pop upload and
 * screen-capture upload. Each address is a single semicolon-separated string, stored and returned
 * exactly as given, with no parsing or checks here.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_EMPTY drops a field from the JSON when it is null or an empty string. An address cleared to
 * an empty string therefore disappears from the output instead of appearing as an empty value.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2DeviceServiceConfig {
    @ApiModelProperty(value = "Server firmware download address for specific device. protocol;host;port;path")
    private String firmwareDownload;

    @ApiModelProperty(value = "Server content download address of specific device. protocol;host;port;path")
    private String contentsDownload;

    @ApiModelProperty(value = "Server pop upload address for specific device. protocol;host;port;path")
    private String popUpload;

    @ApiModelProperty(value = "Server screen capture upload address of specific device.\r\n" +
            "usage: [HTTP/HTTPS, protocol];[host];[port];[path]", example = "HTTP;127.0.0.1;80;/Magicinfo")
    private String screenCapture;

    public String getFirmwareDownload() {
        return firmwareDownload;
    }

    public void setFirmwareDownload(String firmwareDownload) {
        this.firmwareDownload = firmwareDownload;
    }

    public String getContentsDownload() {
        return contentsDownload;
    }

    public void setContentsDownload(String contentsDownload) {
        this.contentsDownload = contentsDownload;
    }

    public String getPopUpload() {
        return popUpload;
    }

    public void setPopUpload(String popUpload) {
        this.popUpload = popUpload;
    }

    public String getScreenCapture() {
        return screenCapture;
    }

    public void setScreenCapture(String screenCapture) {
        this.screenCapture = screenCapture;
    }
}
