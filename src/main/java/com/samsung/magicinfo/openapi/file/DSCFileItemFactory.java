package com.samsung.magicinfo.openapi.file;

import java.io.File;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

/**
 * Upload item factory that makes DSCFileItems, so uploads stay in the given repository.
 */
public class DSCFileItemFactory extends DiskFileItemFactory {

    public DSCFileItemFactory(int sizeThreshold, File repository) {
        super(sizeThreshold, repository);
    }

    @Override
    public FileItem createItem(String fieldName, String contentType, boolean isFormField, String fileName) {
        // Reads the threshold and repository at each call, so changes made through the factory's
        // setters apply to items created afterwards.
        return new DSCFileItem(fieldName, contentType, isFormField, fileName, getSizeThreshold(), getRepository());
    }
}
