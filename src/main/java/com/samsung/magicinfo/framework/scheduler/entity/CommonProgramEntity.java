/*
 * Carries one schedule program's record: identity and version, device type, deployment and default
 * settings, owner and device group assignment, layout and resolution, default content, video wall
 * values, and its frames as a list. When XStream processes this class's annotations, it omits
 * every field except the six reservation and stop_date strings, so those six are the whole XML
 * form. The accessors read and write fields directly, with no checks or conversions.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * The alias fixes the XML element name to CommonProgramEntity whatever the package or class name
 * is. XML written earlier still maps here after a class rename, but not after a change to the
 * alias.
 */
@XStreamAlias("CommonProgramEntity")
public class CommonProgramEntity implements Serializable {

    /**
     * Keep this serialVersionUID when adding fields so streams already written still deserialize;
     * a new value makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2111655162165411160L; 
    
    /**
     * Every field from here down to publish_status carries XStreamOmitField. A field added without
     * it will appear in the XML form.
     */
    @XStreamOmitField
    private String program_id;
    /**
     * MN_SCHEDULE_PROGRAM TableのColumn
     */
    @XStreamOmitField
    private String program_name;
    /**
     * Primitive fields such as version, schedult_limit, screen_count, program_group_id and
     * is_predeployment read as 0 or false when never set. An unset value therefore can't be told
     * apart from a real zero or false.
     */
    @XStreamOmitField
    private long version;
    /**
     * synchronization and resume are plain Strings; nothing here parses or validates their values.
     */
    @XStreamOmitField
    private String synchronization;
    @XStreamOmitField
    private String resume;
    @XStreamOmitField
    private String device_type;
    /**
     * This is a boxed Float, so it is null until set. Unboxing it into a float in calling code
     * then throws NullPointerException.
     */
    @XStreamOmitField
    private Float device_type_version;
    @XStreamOmitField
    private String program_type;
    @XStreamOmitField
    private boolean is_predeployment;
    /**
     * deploy_time is kept as a String, unlike the Timestamp date fields, and this class never
     * parses it.
     */
    @XStreamOmitField
    private String deploy_time;
    @XStreamOmitField
    private long schedult_limit;
    /**
     * Flag-like values such as is_default, is_media_merchant, is_bgm_with_content, deleted and the
     * use_ fields are Strings. This class neither parses nor checks them, so their encoding is
     * whatever the caller stores.
     */
    @XStreamOmitField
    private String is_default;
    @XStreamOmitField
    private String is_media_merchant;
    @XStreamOmitField
    private long screen_count;
    @XStreamOmitField
    private String user_id;
    /**
     * device_groups and device_group_ids are independent Strings. Setting one leaves the other
     * unchanged, and nothing here keeps them in step with device_group_id or group_id.
     */
    @XStreamOmitField
    private String device_groups;
    @XStreamOmitField
    private String device_group_ids;
    /**
     * create_date, modify_date and lastdeploy_date are java.sql.Timestamp references that are
     * stored and returned as given. Timestamp is mutable, so a caller that changes a returned
     * instance changes this entity's value too.
     */
    @XStreamOmitField
    private Timestamp create_date;
    @XStreamOmitField
    private Timestamp modify_date;
    @XStreamOmitField
    private String bgm_content_id;
    @XStreamOmitField
    private String aspect_ratio;
    @XStreamOmitField
    private String is_bgm_with_content;
    @XStreamOmitField
    private String description;
    @XStreamOmitField
    private String program_group_name;
    @XStreamOmitField
    private long program_group_id;
    @XStreamOmitField
    private String deleted;
    @XStreamOmitField
    private Timestamp lastdeploy_date;
    @XStreamOmitField
    private String frame_layout_type;
    /**
     * resolution and aspect_ratio are free-form Strings; no format is enforced here.
     */
    @XStreamOmitField
    private String resolution;
    @XStreamOmitField
    private String template;
    @XStreamOmitField
    private String default_content;
    /**
     * setFrameList keeps the caller's list reference and getFrameList returns it, so both sides
     * share one list. It is null until set.
     */
    @XStreamOmitField
    private List<FrameEntity> frameList;
    
    @XStreamOmitField
    private String product_type;
    @XStreamOmitField
    private String creator_group_attached;
    @XStreamOmitField
    private String device_group_id;
    /**
     * A boxed Long that is null until set, unlike the primitive program_group_id above.
     */
    @XStreamOmitField
    private Long group_id;
    
    /**
     * MN_SCHEDULE_CONTENT Table의 contentID 컬럼값이다. (기본 컨텐츠일 경우만 데이터가 있다.) 
     */
    @XStreamOmitField
    private String content_id;
    /**
     * MN_SCHEDULE_CONTENT Table의 is_linear 컬럼값이다. (기본 컨텐츠일 경우만 데이터가 있다.) 
     */
    @XStreamOmitField
    private boolean is_linear;
    /**
     * MN_SCHEDULE_CONTENT Table의 x_count
     */
    @XStreamOmitField
    private long x_count;
    /**
     * MN_SCHEDULE_CONTENT Table의 y_count
     */
    @XStreamOmitField
    private long y_count;
    /**
     * x_count, y_count, x_range and y_range are stored exactly as given. No rule here ties the
     * ranges to the counts or rejects negative values.
     */
    @XStreamOmitField
    private long x_range;
    @XStreamOmitField
    private long y_range;
    @XStreamOmitField
    private String default_program_mapped;
    /*
     * 프로그램이 속한 그룹 이름
     */
    @XStreamOmitField
    private String group_name;
    
    /* input Sources(Video Wall) */
    @XStreamOmitField
    private String vwl_device_names;
    @XStreamOmitField
    private String vwl_device_ids;
    
    /**
     * channelCount and frameCount are boxed Longs that stay null until set. Assigning an unset one
     * to a long in calling code throws NullPointerException.
     */
    @XStreamOmitField
    private Long channelCount;
    @XStreamOmitField
    private Long frameCount;
    @XStreamOmitField
    private String device_group_name;
    @XStreamOmitField
    private String use_multi_vwl;
    @XStreamOmitField
    private String use_sync_play;
    @XStreamOmitField
    private String use_ad_schedule;
    
    /**
     * This is the last omitted field; every field declared below it goes into the XML form.
     */
    @XStreamOmitField
    private String publish_status;
    
    /**
     * reservation_start_date through stop_date carry no XStreamOmitField, so these six Strings
     * make up the entire XML form. Their dates are kept as text and are never parsed or compared
     * here.
     */
    private String reservation_start_date;
    private String reservation_end_date;
    private String reservation_repeat_type;
    private String reservation_weekly;
    private String reservation_monthly;
    private String stop_date;
    public String getReservation_start_date() {
        return reservation_start_date;
    }

    public void setReservation_start_date(String reservation_start_date) {
        this.reservation_start_date = reservation_start_date;
    }

    public String getReservation_end_date() {
        return reservation_end_date;
    }

    public void setReservation_end_date(String reservation_end_date) {
        this.reservation_end_date = reservation_end_date;
    }

    public String getReservation_repeat_type() {
        return reservation_repeat_type;
    }

    public void setReservation_repeat_type(String reservation_repeat_type) {
        this.reservation_repeat_type = reservation_repeat_type;
    }

    public String getReservation_weekly() {
        return reservation_weekly;
    }

    public void setReservation_weekly(String reservation_weekly) {
        this.reservation_weekly = reservation_weekly;
    }

    public String getReservation_monthly() {
        return reservation_monthly;
    }

    public void setReservation_monthly(String reservation_monthly) {
        this.reservation_monthly = reservation_monthly;
    }

    public String getUse_sync_play() {
        return use_sync_play;
    }

    public void setUse_sync_play(String use_sync_play) {
        this.use_sync_play = use_sync_play;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public boolean isIs_linear() {
        return is_linear;
    }

    public void setIs_linear(boolean is_linear) {
        this.is_linear = is_linear;
    }

    public long getX_count() {
        return x_count;
    }

    public void setX_count(long x_count) {
        this.x_count = x_count;
    }

    public long getY_count() {
        return y_count;
    }

    public void setY_count(long y_count) {
        this.y_count = y_count;
    }

    public long getX_range() {
        return x_range;
    }

    public void setX_range(long x_range) {
        this.x_range = x_range;
    }

    public long getY_range() {
        return y_range;
    }

    public void setY_range(long y_range) {
        this.y_range = y_range;
    }

    public String getDefault_program_mapped() {
        return default_program_mapped;
    }

    public void setDefault_program_mapped(String default_program_mapped) {
        this.default_program_mapped = default_program_mapped;
    }
    
    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
    
    public String getVwl_device_names() {
        return vwl_device_names;
    }

    public void setVwl_device_names(String vwl_device_names) {
        this.vwl_device_names = vwl_device_names;
    }

    public String getVwl_device_ids() {
        return vwl_device_ids;
    }

    public void setVwl_device_ids(String vwl_device_ids) {
        this.vwl_device_ids = vwl_device_ids;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getProgram_type() {
        return program_type;
    }

    public void setProgram_type(String program_type) {
        this.program_type = program_type;
    }

    /**
     * Uses the get prefix for a primitive boolean, which JavaBeans also accepts as a read method.
     * It returns false until set.
     */
    public boolean getIs_predeployment() {
        return is_predeployment;
    }

    public void setIs_predeployment(boolean is_predeployment) {
        this.is_predeployment = is_predeployment;
    }

    public String getDeploy_time() {
        return deploy_time;
    }

    public void setDeploy_time(String deploy_time) {
        this.deploy_time = deploy_time;
    }

    public long getSchedult_limit() {
        return schedult_limit;
    }

    public void setSchedult_limit(long schedult_limit) {
        this.schedult_limit = schedult_limit;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_media_merchant() {
        return is_media_merchant;
    }

    public void setIs_media_merchant(String is_media_merchant) {
        this.is_media_merchant = is_media_merchant;
    }

    public long getScreen_count() {
        return screen_count;
    }

    public void setScreen_count(long screen_count) {
        this.screen_count = screen_count;
    }
    
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDevice_groups() {
        return device_groups;
    }

    public void setDevice_groups(String device_groups) {
        this.device_groups = device_groups;
    }

    public String getDevice_group_ids() {
        return device_group_ids;
    }

    public void setDevice_group_ids(String device_group_ids) {
        this.device_group_ids = device_group_ids;
    }

    public Timestamp getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    public Timestamp getModify_date() {
        return modify_date;
    }

    public void setModify_date(Timestamp modify_date) {
        this.modify_date = modify_date;
    }

    public String getBgm_content_id() {
        return bgm_content_id;
    }

    public void setBgm_content_id(String bgm_content_id) {
        this.bgm_content_id = bgm_content_id;
    }

    public String getAspect_ratio() {
        return aspect_ratio;
    }

    public void setAspect_ratio(String aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public String getIs_bgm_with_content() {
        return is_bgm_with_content;
    }

    public void setIs_bgm_with_content(String is_bgm_with_content) {
        this.is_bgm_with_content = is_bgm_with_content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProgram_group_name() {
        return program_group_name;
    }

    public void setProgram_group_name(String program_group_name) {
        this.program_group_name = program_group_name;
    }

    public long getProgram_group_id() {
        return program_group_id;
    }

    public void setProgram_group_id(long program_group_id) {
        this.program_group_id = program_group_id;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public Timestamp getLastdeploy_date() {
        return lastdeploy_date;
    }

    public void setLastdeploy_date(Timestamp lastdeploy_date) {
        this.lastdeploy_date = lastdeploy_date;
    }

    public String getFrame_layout_type() {
        return frame_layout_type;
    }

    public void setFrame_layout_type(String frame_layout_type) {
        this.frame_layout_type = frame_layout_type;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getDefault_content() {
        return default_content;
    }

    public void setDefault_content(String default_content) {
        this.default_content = default_content;
    }

    public String getSynchronization() {
        return synchronization;
    }

    public void setSynchronization(String synchronization) {
        this.synchronization = synchronization;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }
    
    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes alter this entity's
     * frames.
     */
    public List<FrameEntity> getFrameList() {
        return this.frameList;
    }
    
    /**
     * A null argument clears the frames, and null and an empty list are kept as distinct states.
     */
    public void setFrameList(List<FrameEntity> frameList)  {
        this.frameList = frameList;
    }    
    
    public String getCreator_group_attached() {
        return creator_group_attached;
    }

    public void setCreator_group_attached(String creator_group_attached) {
        this.creator_group_attached = creator_group_attached;
    }

    public String getDevice_group_id() {
        return this.device_group_id;
    }
    
    public void setDevice_group_id(String device_group_id) {
        this.device_group_id = device_group_id;
    }
    
    /**
     * May return null, because group_id is a boxed Long with no default.
     */
    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }
    
    public Long getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(Long channelCount) {
        this.channelCount = channelCount;
    }

    public Long getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(Long frameCount) {
        this.frameCount = frameCount;
    }

    public String getDevice_group_name() {
        return device_group_name;
    }

    public void setDevice_group_name(String device_group_name) {
        this.device_group_name = device_group_name;
    }
    
    public String getUse_multi_vwl() {
        return use_multi_vwl;
    }

    public void setUse_multi_vwl(String use_multi_vwl) {
        this.use_multi_vwl = use_multi_vwl;
    }
    
    public String getUse_ad_schedule() {
        return use_ad_schedule;
    }

    /**
     * This is the only setter for use_ad_schedule, so callers must use this exact method name; it
     * is spelled differently from the getter.
     */
    public void setUse_ad_scheudle(String use_ad_schedule) {
        this.use_ad_schedule = use_ad_schedule;
    }
    
    /**
     * Returns null until setDevice_type_version is called, and setting null is accepted without
     * any range check.
     */
    public Float getDevice_type_version() {
        return device_type_version;
    }

    public void setDevice_type_version(Float device_type_version) {
        this.device_type_version = device_type_version;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(String publish_status) {
        this.publish_status = publish_status;
    }

    /**
     * Returns the stop date String exactly as stored; no format is enforced.
     */
    public String getStop_date() {
        return stop_date;
    }

    public void setStop_date(String stop_date) {
        this.stop_date = stop_date;
    }
}
