/*
 * Describes a file transfer as a managed-object node: download type, content id, length and type,
 * the download command name, the local File to send and its name, plus the base path and MO list
 * passed to MONode. The longer constructors all funnel into the nine-argument one, filling a
 * missing base name or MO list with null. The two short ones instead build a reply that holds a
 * result and at most a download command name. NodeCreator builds the full form for DOWNLOAD
 * requests and takes the content name from the File's own name.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.MONode;

import java.io.File;
import java.util.List;

public class MOLargeDataNode extends MONode {

    private static final long serialVersionUID = -5824616305199190035L;

    private String downloadType;
    private String contentId;
    /**
     * Length is kept as the string read from the request parameters; it is not parsed or compared
     * with the file's size.
     */
    private String contentLen;
    private String contentType;
    private String moDownload;

    private File downloadableFile;
    private String contentName;

    private String result;

    /**
     * Calls the two-argument constructor with nulls and then sets result, so result is the only
     * non-null field.
     */
    public MOLargeDataNode(String result) {
        this(null, null);
        this.result = result;
    }

    public MOLargeDataNode(String moDownload, String result) {
        super(null);
        this.moDownload = moDownload;
        this.result = result;
    }

    /**
     * Both baseName and moList reach the full constructor as null here.
     */
    public MOLargeDataNode(String downloadType, String contentId,
            String contentLen, String contentType, String moDownload,
            File downloadableFile, String contentName) {
        this(downloadType, contentId, contentLen, contentType, moDownload,
                null, null, downloadableFile, contentName);
    }

    public MOLargeDataNode(String downloadType, String contentId,
            String contentLen, String contentType, String moDownload,
            List moList, File downloadableFile, String contentName) {
        this(downloadType, contentId, contentLen, contentType, moDownload,
                null, moList, downloadableFile, contentName);
    }

    public MOLargeDataNode(String downloadType, String contentId,
            String contentLen, String contentType, String moDownload,
            String baseName, List moList, File downloadableFile,
            String contentName) {

        super(baseName, moList);
        this.downloadType = downloadType;
        this.contentId = contentId;
        this.contentLen = contentLen;
        this.contentType = contentType;
        this.moDownload = moDownload;

        this.downloadableFile = downloadableFile;
        this.contentName = contentName;

    }

    public String getContentId() {
        return contentId;
    }

    public String getContentLen() {
        return contentLen;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public String getMoDownload() {
        return moDownload;
    }

    public String getResult() {
        return result;
    }

    public File getDownloadableFile() {
        return downloadableFile;
    }

    public String getContentName() {
        return contentName;
    }

}
