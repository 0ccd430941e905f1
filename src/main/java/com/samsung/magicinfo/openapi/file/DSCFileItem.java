/*
 * Extends commons-fileupload's disk-backed upload item so that spooled uploads go to a chosen
 * directory under names built from a per-JVM UID and a counter shared by all instances. The
 * constructor keeps its own copy of the repository directory. getTempFile and getDSCTempFile both
 * read that copy and fall back to the java.io.tmpdir system property when it is null. delete has
 * an empty body.
 */
package com.samsung.magicinfo.openapi.file;

import com.samsung.common.utils.SecurityUtils;

import java.io.File;

import org.apache.commons.fileupload.disk.DiskFileItem;

public class DSCFileItem extends DiskFileItem {
    private static final long serialVersionUID = 5768568872232391104L;
    
    protected File repository;

    
 
    private static int counter = 0;

    /**
     * Computed once when the class loads; colons and hyphens become underscores so the value can
     * sit inside a file name.
     */
    private static final String UID = new java.rmi.server.UID().toString().replace(':', '_').replace('-', '_');

    public DSCFileItem(String fieldName, String contentType,
        boolean isFormField, String fileName, int sizeThreshold, File repository) {
        super(fieldName, contentType, isFormField, fileName, sizeThreshold, repository);
        this.repository = repository;
    }

    protected File getTempFile() {
        File tempDir = repository;
        if (tempDir == null) {
            tempDir = SecurityUtils.getSafeFile(System.getProperty("java.io.tmpdir"));
        }
        
        // Example: with counter at 7 the name is upload_<UID>_00000007.tmp.
        String fileName = new StringBuilder("upload_").append(UID).append("_").append(getUniqueId()).append(".tmp").toString();
        
        File f = SecurityUtils.getSafeFile(tempDir, fileName);
        return f;
    }

    private static String getUniqueId() {
        int current;
        // The class-level lock stops two concurrent uploads from reading the same counter value.
        synchronized (DSCFileItem.class) {
            current = counter++;
        }

        String id = Integer.toString(current);

        // left-pad with zeros to 8 digits
        if (current < 100000000) {
            // Trace for 42: "00000000" + "42" = "0000000042", and substring(2) leaves "00000042".
            // Values of nine or more digits skip this step and keep their natural width.
            id = new StringBuilder("00000000").append(id).toString().substring(id.length());
        }
        return id;
    }

    public void delete() {
    }

    

    public File getDSCTempFile() {
        File tempDir = repository;
        if (tempDir == null) {
            tempDir = SecurityUtils.getSafeFile(System.getProperty("java.io.tmpdir"));
        }
        
        // Same naming scheme as getTempFile, but without the ".tmp" suffix.
        String fileName = new StringBuilder("upload_").append(UID).append("_").append(getUniqueId()).toString();
        
        File f = SecurityUtils.getSafeFile(tempDir, fileName);
        return f;
    }    

}
