/*
 * Carries a tag's data in a read-only shape: the outer class has getters but no setters, so its
 * fields are filled only by the nested builder. Callers start with aV2TagResourceResponse, chain
 * one call per field in any order, and finish with build, which copies every builder field into a
 * new instance. Unlike V2TagResource, the organization and type are boxed Longs that stay null
 * when not set, and the conditions are plain strings.
 */
package com.samsung.magicinfo.restapi.setting.model;

import java.io.Serializable;
import java.util.List;

public class V2TagResourceResponse implements Serializable {
    /**
     * Fixed version id for Java serialization; it should change when the serialized field set
     * changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private int tagId ;
    private String tagName ;
    private String tagValue ;
    private String tagDesc ;
    /**
     * Boxed, so a response can carry no organization or type at all; the builder leaves them null
     * unless tagOrgan or tagType is called.
     */
    private Long tagOrgan;
    private Long tagType ;
    private List<String> tagCondition ;
    private String createDate ;
    /**
     * Primitives, so these read 0 when the builder never set them.
     */
    private long contentCount  ;
    private long totalSize  ;

    public int getTagId () {
        return this.tagId;
    }


    public String getTagName () {
        return this.tagName;
    }


    public String getTagValue () {
        return this.tagValue;
    }

    public String getTagDesc () {
        return this.tagDesc;
    }

    public Long getTagOrgan() {
        return tagOrgan;
    }

    public Long getTagType () {
        return this.tagType;
    }


    public List<String> getTagCondition () {
        return this.tagCondition;
    }


    public String getCreateDate () {
        return this.createDate;
    }

    public long getContentCount () {
        return this.contentCount;
    }


    public long getTotalSize () {
        return this.totalSize;
    }

    public static final class V2TagResourceResponseBuilder {
        private int tagId =0 ;
        private String tagName = null;
        private String tagValue = null;
        private String tagDesc;
        private Long tagOrgan;
        private Long tagType ;
        private List<String> tagCondition ;
        private String createDate = null;
        private long contentCount ;
        private long totalSize ;

        /**
         * Private, so the static factory below is the only way to get a builder.
         */
        private V2TagResourceResponseBuilder() {
        }

        public static V2TagResourceResponseBuilder aV2TagResourceResponse() {
            return new V2TagResourceResponseBuilder();
        }

        public V2TagResourceResponseBuilder tagId(int tagId) {
            this.tagId = tagId;
            return this;
        }

        public V2TagResourceResponseBuilder tagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        public V2TagResourceResponseBuilder tagValue(String tagValue) {
            this.tagValue = tagValue;
            return this;
        }

        public V2TagResourceResponseBuilder tagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
            return this;
        }

        public V2TagResourceResponseBuilder tagOrgan(Long tagOrgan) {
            this.tagOrgan = tagOrgan;
            return this;
        }

        public V2TagResourceResponseBuilder tagType(Long tagType) {
            this.tagType = tagType;
            return this;
        }

        public V2TagResourceResponseBuilder tagCondition(List<String> tagCondition) {
            this.tagCondition = tagCondition;
            return this;
        }

        public V2TagResourceResponseBuilder createDate(String createDate) {
            this.createDate = createDate;
            return this;
        }

        public V2TagResourceResponseBuilder contentCount(long contentCount) {
            this.contentCount = contentCount;
            return this;
        }

        public V2TagResourceResponseBuilder totalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        /**
         * Each call makes a new response from the builder's current values, so one builder can
         * produce several responses; the condition list is assigned by reference, so all of them
         * share that same list object with the caller.
         */
        public V2TagResourceResponse build() {
            V2TagResourceResponse v2TagResourceResponse = new V2TagResourceResponse();
            v2TagResourceResponse.tagId = this.tagId;
            v2TagResourceResponse.tagName = this.tagName;
            v2TagResourceResponse.tagType = this.tagType;
            v2TagResourceResponse.totalSize = this.totalSize;
            v2TagResourceResponse.tagValue = this.tagValue;
            v2TagResourceResponse.tagOrgan = this.tagOrgan;
            v2TagResourceResponse.tagCondition = this.tagCondition;
            v2TagResourceResponse.tagDesc = this.tagDesc;
            v2TagResourceResponse.contentCount = this.contentCount;
            v2TagResourceResponse.createDate = this.createDate;
            return v2TagResourceResponse;
        }
    }
}
