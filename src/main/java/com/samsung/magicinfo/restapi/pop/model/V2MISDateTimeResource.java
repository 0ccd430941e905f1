/*
 * Carries the server's current date and time as a preformatted string. Instances are created only
 * through the nested builder, because the class has no setter and only the builder writes the
 * field.
 */
package com.samsung.magicinfo.restapi.pop.model;

public class V2MISDateTimeResource {

    private String currentDateTime;

    public String getCurrentDateTime() {
        return currentDateTime;
    }


    public static final class V2MISDateTimeResourceBuilder {

        private String currentDateTime;

        private V2MISDateTimeResourceBuilder() {
        }

        public static V2MISDateTimeResourceBuilder aV2MISDateTimeResource() {
            return new V2MISDateTimeResourceBuilder();
        }

        public V2MISDateTimeResourceBuilder currentDateTime(String currentDateTime) {
            this.currentDateTime = currentDateTime;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current value, which is null if
         * currentDateTime was never called.
         */
        public V2MISDateTimeResource build() {
            V2MISDateTimeResource v2MISDateTimeResource = new V2MISDateTimeResource();
            v2MISDateTimeResource.currentDateTime = currentDateTime;

            return v2MISDateTimeResource;
        }
    }
}
