/*
 * Describes one zip file with a plain bean and a nested builder. The builder collects values
 * through chained calls, and build copies them into a new instance.
 */
package com.samsung.magicinfo.restapi.pop.model;

/**
 * A backed-up proof-of-play zip file: its name, size in bytes and last modified date.
 */
public class V2PopZipFileResource {

    private String fileName;
    private long fileSize;
    private String lastModifiedDate;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * The private constructor leaves aV2PopZipFileResource as the only way to get a builder.
     */
    public static final class V2PopZipFileResourceBuilder {
        private String fileName;
        private long fileSize;
        private String lastModifiedDate;

        private V2PopZipFileResourceBuilder() {
        }

        public static V2PopZipFileResourceBuilder aV2PopZipFileResource() {
            return new V2PopZipFileResourceBuilder();
        }

        /**
         * Each setter stores its value and returns the same builder, so calls chain in any order
         * and a later call overwrites an earlier one.
         */
        public V2PopZipFileResourceBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public V2PopZipFileResourceBuilder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public V2PopZipFileResourceBuilder lastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
            return this;
        }

        /**
         * Copies the current values into a fresh object through its private fields, so later
         * builder calls leave it unchanged. For example, fileName("a.zip").fileSize(2048).build()
         * yields size 2048 and a null lastModifiedDate.
         */
        public V2PopZipFileResource build() {
            V2PopZipFileResource v2PopZipFileResource = new V2PopZipFileResource();
            v2PopZipFileResource.fileName = this.fileName;
            v2PopZipFileResource.fileSize = this.fileSize;
            v2PopZipFileResource.lastModifiedDate = this.lastModifiedDate;
            return v2PopZipFileResource;
        }
    }
}
