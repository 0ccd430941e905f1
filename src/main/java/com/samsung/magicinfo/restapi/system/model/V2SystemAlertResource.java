/*
 * Represents one system alert for the REST response: a level, a name and an optional list of
 * multilingual message entries. The level is kept as the AlertLevel enum but published through
 * getLevel as its string key, which is found by looking the constant up in the enum's own name
 * map. Messages are added one by one with addMultiLanguage, which creates the list on first use
 * and wraps each id, parameter list and text in a MultiLanguage entry.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2SystemAlertResource implements Serializable {

    private static final long serialVersionUID = 8386512296523560701L;

    public enum AlertLevel {
        ALERT,
        INFO;

        /**
         * Maps each accepted string to its constant. findBy and toString both read only this map,
         * so a new constant needs its own entry here or it can neither be looked up nor turned
         * back into a string.
         */
        private static final Map<String, AlertLevel> stringToEnum = new HashMap<String, AlertLevel>();

        static {
            stringToEnum.put("ALERT", ALERT);
            stringToEnum.put("INFO", INFO);
        }

        /**
         * Lookup is exact and case-sensitive: findBy("INFO") returns INFO, while findBy("info") or
         * an unknown string returns null.
         */
        public static AlertLevel findBy(String level) {
            return stringToEnum.get(level);
        }

        public static String toString(AlertLevel level) {
            if (level == null) {
                return null;
            }
            // Scans the keys for the one whose value is the given constant, so toString(ALERT)
            // yields "ALERT", and a constant missing from the map yields null.
            for (String key : stringToEnum.keySet()) {
                if (stringToEnum.get(key) == level) {
                    return key;
                }
            }
            return null;
        }
    }

    /**
     * level has no setter and is set only by the two-argument constructor. When level is null,
     * getLevel returns null and NON_NULL leaves the level out of the JSON.
     */
    @ApiModelProperty(value = "Alert level.", allowableValues = "ALERT, INFO")
    private AlertLevel level;
    @ApiModelProperty(value = "Alert name.", example = "licence_info_1")
    private String name;
    @ApiModelProperty("List of multilanguage data. Refer to 'MultiLanguage' class.")
    private List<MultiLanguage> multiLanguage;

    public V2SystemAlertResource() {

    }

    public V2SystemAlertResource(AlertLevel level, String name) {
        this.level = level;
        this.name = name;
    }

    // Setter, Getter
    public String getLevel() {
        return AlertLevel.toString(level);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MultiLanguage> getMultiLanguage() {
        return multiLanguage;
    }

    public void setMultiLanguage(List<MultiLanguage> multiLanguage) {
        this.multiLanguage = multiLanguage;
    }

    public void addMultiLanguage(String id, List<Map<String, String>> params, String text) {
        // The list is created lazily, so an alert with no messages keeps a null list and, under
        // NON_NULL, shows no multiLanguage entry.
        if (multiLanguage == null) {
            multiLanguage = new ArrayList<MultiLanguage>();
        }
        multiLanguage.add(new MultiLanguage(id, params, text));
    }

    class MultiLanguage {
        @ApiModelProperty("English text for a specific multilanguage Id.")
        private String text;
        @ApiModelProperty("Id of specific multilanguage.")
        private String multiLanguageId;
        @ApiModelProperty("Parameter information included in the messages for specific multilanguage Ids.")
        private List<Map<String, String>> multiLanguageParams;

        public MultiLanguage() { }

        public MultiLanguage(String id, List<Map<String, String>> params, String text) {
            this.text = text;
            this.multiLanguageId = id;
            this.multiLanguageParams = params;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getMultiLanguageId() {
            return multiLanguageId;
        }

        public void setMultiLanguageId(String multiLanguageId) {
            this.multiLanguageId = multiLanguageId;
        }

        public List<Map<String, String>> getMultiLanguageParams() {
            return multiLanguageParams;
        }

        public void setMultiLanguageParams(List<Map<String, String>> multiLanguageParams) {
            this.multiLanguageParams = multiLanguageParams;
        }

        /**
         * Creates the parameter list on first use, the same way the outer class does for messages.
         */
        public void addMultiLanguageParams(Map<String, String> param) {
            if (multiLanguageParams == null) {
                multiLanguageParams = new ArrayList<>();
            }
            multiLanguageParams.add(param);
        }
    }
}
