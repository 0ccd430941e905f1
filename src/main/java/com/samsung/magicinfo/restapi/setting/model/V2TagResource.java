/*
 * Builds the outgoing JSON shape of a tag for the settings REST API. The static convert method
 * copies the scalar fields from a TagEntity and formats its creation timestamp as text. It then
 * turns each row of a separate query result into a V2TagConditionResource, so one tag carries many
 * conditions. Apart from convert, instances are plain mutable beans filled through their setters.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;

import io.swagger.annotations.ApiModel;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Properties whose value is null are dropped when serialized; the field defaults and the
 * constructor keep strings empty and numbers set, so an unfilled bean writes every property except
 * the condition list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel
public class V2TagResource {

    private int tag_id = 0;
    private String tag_name = "";
    private String tag_value = "";
    private String tag_desc = "";
    /**
     * Both start at -1 rather than 0; convert always overwrites them with the entity's values.
     */
    private long tag_organ = -1;
    private long tag_type = -1;

    private String create_date;
    private long content_count;
    private long total_size;

    /**
     * Stays null until convert or a caller sets it: null means no condition query result was
     * given, while an empty list means the query returned no rows.
     */
    private List<V2TagConditionResource> tag_condition = null;

    public V2TagResource () {
        this.create_date = "";
        this.content_count = 0;
        this.total_size = 0;
    }

    public int getTagId () {
        return this.tag_id;
    }

    public void setTagId (int _tagId) {
        this.tag_id = _tagId;
    }

    public String getTagName () {
        return this.tag_name;
    }

    public void setTagName (String _tagName) {
        this.tag_name = _tagName;
    }

    public String getTagValue () {
        return this.tag_value;
    }

    public void setTagValue (String _tagValue) {
        this.tag_value = _tagValue;
    }

    public String getTagDesc () {
        return this.tag_desc;
    }

    public void setTagDesc (String _tagDesc) {
        this.tag_desc = _tagDesc;
    }

    public long getTagOrganizationId () {
        return this.tag_organ;
    }

    public void setTagOrganizationId (long _tagOgranizationId) {
        this.tag_organ = _tagOgranizationId;
    }

    public long getTagType () {
        return this.tag_type;
    }

    public void setTagType (long _tagType) {
        this.tag_type = _tagType;
    }

    public List<V2TagConditionResource> getTagConditions () {
        return this.tag_condition;
    }

    public void setTagConditions (List<V2TagConditionResource> _tagConditions) {
        this.tag_condition = _tagConditions;
    }

    public String getCreateDate () {
        return this.create_date;
    }

    public void setCreateDate (String _createDate) {
        this.create_date = _createDate;
    }

    public long getContentCount () {
        return this.content_count;
    }

    public void setContentCount (long _contentCount) {
        this.content_count = _contentCount;
    }

    public long getTotalSize () {
        return this.total_size;
    }

    public void setTotalSize (long _totalSize) {
        this.total_size = _totalSize;
    }

    /**
     * Returns null when the entity is null, otherwise a filled bean. Each map in the query result
     * becomes one condition in list order; for example, rows [{tag_condition_id=7,
     * tag_condition=abc}, {}] give the conditions (7, abc) and (-1, empty string).
     */
    public static V2TagResource convert (TagEntity _tagEntity, List<Map<String, Object>> _queryResult) {
        V2TagResource v2TagResource = null;
        if (_tagEntity != null) {
            long tag_condition_id = -1;
            String tag_condition_value = "";

            Timestamp timestamp = _tagEntity.getCreate_date();
            // The bean keeps only this 24-hour text down to seconds, not the Timestamp itself.
            String createDate = DateUtils.timestamp2String(timestamp, "yyyy-MM-dd HH:mm:ss");

            v2TagResource = new V2TagResource();

            //  Fields from the tag entity
            v2TagResource.setTagId(_tagEntity.getTag_id());
            v2TagResource.setTagName(_tagEntity.getTag_name());
            v2TagResource.setTagValue(_tagEntity.getTag_value());
            v2TagResource.setTagDesc(_tagEntity.getTag_desc());
            v2TagResource.setTagOrganizationId(_tagEntity.getTag_organ());
            v2TagResource.setTagType(_tagEntity.getTag_type());
            v2TagResource.setCreateDate(createDate);
            v2TagResource.setContentCount(_tagEntity.getContent_count());
            v2TagResource.setTotalSize(_tagEntity.getTotal_size());

            //  Tag conditions from the additional query (one-to-many)
            if (_queryResult != null) {
                List<V2TagConditionResource> tagConditions = new ArrayList<V2TagConditionResource>();
                for (Map<String, Object> queryMap : _queryResult) {
                    // Reset on every row so that a row missing a key gets -1 or an empty string
                    // instead of the previous row's value.
                    tag_condition_id = -1;
                    tag_condition_value = "";

                    if (queryMap.containsKey("tag_condition")) {
                        tag_condition_value = queryMap.get("tag_condition").toString();
                    }

                    if (queryMap.containsKey("tag_condition_id")) {
                        // Going through toString accepts numeric or text column values alike, so
                        // Integer 7 and the string 7 both become 7L; text that is not a whole
                        // number makes Long.parseLong throw NumberFormatException out of convert.
                        tag_condition_id = Long.parseLong((queryMap.get("tag_condition_id").toString()));
                    }

                    V2TagConditionResource tagConditionResource = new V2TagConditionResource();
                    tagConditionResource.setConditionId(tag_condition_id);
                    tagConditionResource.setConditionValue(tag_condition_value);

                    tagConditions.add(tagConditionResource);
                }
                v2TagResource.setTagConditions(tagConditions);

            } else {
                // Keeps the field null so the NON_NULL rule leaves the conditions out of the JSON;
                // an empty list would be written out instead.
                v2TagResource.setTagConditions(null);
            }
        }
        return v2TagResource;
    }
}
