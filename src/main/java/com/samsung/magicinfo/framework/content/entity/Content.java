/*
 * Holds the metadata of one content item as a mutable bean: identity and version, media type,
 * size, files, group and organization, display-grid counts, and assorted string flags. The
 * constructor fills defaults so most String fields start non-null. The model count data is stored
 * twice, as the string model_count_info and as modelCountMap, and each setter rebuilds the other
 * through VWLParser so the two stay in step. Fields marked with XStreamOmitField are left out when
 * XStream marshals the object.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.utils.FileUtils;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.protocol.util.VWLParser;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class Content {
	private String content_id;
	private Long version_id;
	private String content_name;
	
	/**
	 * One of three fields carrying the KPI annotation, with total_size and resolution.
	 */
	@KPI
	private String media_type;
	private String creator_id;
	private Timestamp create_date;
	private Timestamp last_modified_date;
	
	@KPI
	private Long total_size;
	
	private String play_time;
	
	@KPI
	private String resolution;
	private String is_deleted;
	private String is_active;
	private int share_flag;
	private String session_id;
	private String content_meta_data;
	private Long group_id;
	private String group_name;
	private String main_file_id;
	private String thumb_file_id;
	private String sfi_file_id;
	/**
	 * The constructor leaves this list and media_type_list null, so callers must set them before
	 * iterating.
	 */
	private List<ContentFile> arr_file_list;
	private List<String> media_type_list;
	private String main_file_name;
	private String thumb_file_path;
	private String thumb_file_name;
	private String is_linear_vwl;
	/**
	 * Paired with modelCountMap: writing either one through its setter recomputes the other, but
	 * assigning the field directly would let them drift apart.
	 */
	private String model_count_info;
	private Map<String, Integer> modelCountMap;
	/**
	 * The constructor does not touch the grid fields from here to y_range, so they start at the
	 * int default of 0.
	 */
	private int screen_count;
	private int x_count;
	private int y_count;
	private int x_range;
	private int y_range;
	private String is_streaming;
	private long organization_id;
	private String organization_name;
	private String org_creator_id;
	private boolean exist_flv;
	private String main_file_extension;
	private int content_order;

	private Long content_duration;

	private int vwl_version;

	private Boolean multi_vwl;
	
	/**
	 * Initialised here and assigned the same constant again in the constructor.
	 */
	private float device_type_version = CommonDataConstants.TYPE_VERSION_1_0;

	private String html_start_page;
	
	private String url_address;
	
	private String refresh_interval;
		
	private List<TagEntity> tagList;

	/**
	 * XStream skips every field with this annotation when writing or reading XML, so these values
	 * do not travel in XStream output.
	 */
	@XStreamOmitField
	private int polling_interval;

	@XStreamOmitField
	private String play_time_milli;

	private String is_used_template;

	private Long template_page_count;

	private String device_type;

	@XStreamOmitField
	private String gender;

	@XStreamOmitField
	private String age;

	@XStreamOmitField
	private String ams_recog_type;
	
	@XStreamOmitField
	private String sync_play_id;

	@XStreamOmitField
	private String approval_status;

	@XStreamOmitField
	private String approval_opinion;

	@XStreamOmitField
	private int random_count;
	
	@XStreamOmitField
	private boolean is_sub_playlist;

	private String expiration_date;

	private String is_in_share_folder;

	private String is_aisr;

	public String getAms_recog_type() {
		return ams_recog_type;
	}

	public void setAms_recog_type(String ams_recog_type) {
		this.ams_recog_type = ams_recog_type;
	}

	public String getSync_play_id() {
		return sync_play_id;
	}

	public void setSync_play_id(String sync_play_id) {
		this.sync_play_id = sync_play_id;
	}

	public String getPlay_time_milli() {
		return play_time_milli;
	}

	public void setPlay_time_milli(String time  ) {
		this.play_time_milli = time;
	}

	/**
	 * Unboxes the Boolean field; the constructor and the primitive-typed setter only ever store
	 * true or false into it.
	 */
	public boolean getMulti_vwl(){
		return  multi_vwl;
	}
	
	public void setMulti_vwl(boolean multi_vwl){
		this.multi_vwl = multi_vwl;
	}

	/**
	 * Sets defaults: empty strings for text, "N" for string flags, zero for numbers, and
	 * millisecond zero for both timestamps. Two fields differ: sync_play_id starts at "0" and
	 * expiration_date at a fixed eight-digit string. session_id, content_meta_data, both lists,
	 * both model count fields, tagList and approval_status are not assigned and stay null.
	 */
	public Content() {
		content_id = "";
		version_id = (long) 0;
		content_name = "";
		media_type = "";
		creator_id = "";
		// One Timestamp instance is shared by create_date and last_modified_date; Timestamp is
		// mutable, so changing it through one getter changes the other until a setter replaces
		// either.
		Timestamp tmp = new Timestamp(0);
		create_date = tmp;
		last_modified_date = tmp;
		total_size = 0L;
		play_time = "";
		resolution = "";
		is_deleted = "N";
		is_active = "N";
		share_flag = 0;
		group_id = (long) 0;
		group_name = "";
		main_file_id = "";
		thumb_file_id = "";
		sfi_file_id = "";
		main_file_name = "";
		thumb_file_path = "";
		thumb_file_name = "";
		is_linear_vwl = "N";
		is_streaming = "N";
		organization_id = 0;
		organization_name = "";
		org_creator_id = "";
		exist_flv = false;
		main_file_extension = "";
		content_order=0;
		content_duration=0L;
		vwl_version=0;
		polling_interval=0;
		is_used_template="N";
		template_page_count= 0L;
		device_type = "";
		device_type_version = CommonDataConstants.TYPE_VERSION_1_0;
		gender = "";
		age = "";
		multi_vwl = false;
		play_time_milli = "";
		// Starts at "0", not the empty string used for the other id fields.
		sync_play_id = "0";
		ams_recog_type = "";
		approval_opinion = "";
		random_count = 0;
		html_start_page = "";
		url_address = "";
		refresh_interval = "";
		// Content built without an explicit expiration carries this fixed value rather than an
		// empty string.
		expiration_date = "29991231";
		is_in_share_folder = "N";
		is_aisr = "N";
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public Long getVersion_id() {
		return version_id;
	}

	public void setVersion_id(Long version_id) {
		this.version_id = version_id;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public String getMedia_type() {
		return media_type;
	}

	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Timestamp getLast_modified_date() {
		return last_modified_date;
	}

	public void setLast_modified_date(Timestamp last_modified_date) {
		this.last_modified_date = last_modified_date;
	}

	public Long getTotal_size() {
		return total_size;
	}
	
	public void setTotal_size(Long total_size) {
		this.total_size = total_size;
	}

	public String getPlay_time() {
		return play_time;
	}

	public void setPlay_time(String play_time) {
		this.play_time = play_time;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getIs_deleted() {
		return is_deleted;
	}

	public void setIs_deleted(String is_deleted) {
		this.is_deleted = is_deleted;
	}

	public int getShare_flag() {
		return share_flag;
	}

	public void setShare_flag(int share_flag) {
		this.share_flag = share_flag;
	}

	public String getIs_active() {
		return is_active;
	}

	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}
	
	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getContent_meta_data() {
		return content_meta_data;
	}

	public void setContent_meta_data(String content_meta_data) {
		this.content_meta_data = content_meta_data;
	}
	
	/**
	 * These accessors use the raw List type, so the compiler does not check the element type
	 * callers read from or store into arr_file_list.
	 */
	public List getArr_file_list() {
		return arr_file_list;
	}

	public void setArr_file_list(List arr_file_list) {
		this.arr_file_list = arr_file_list;
	}

	public List getMedia_type_list() {
		return media_type_list;
	}

	public void setMedia_type_list(List media_type_list) {
		this.media_type_list = media_type_list;
	}

	public Long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getMain_file_id() {
		return main_file_id;
	}

	public void setMain_file_id(String main_file_id) {
		this.main_file_id = main_file_id;
	}

	public String getThumb_file_id() {
		return thumb_file_id;
	}

	public void setThumb_file_id(String thumb_file_id) {
		this.thumb_file_id = thumb_file_id;
	}

	public String getSfi_file_id() {
		return sfi_file_id;
	}

	public void setSfi_file_id(String sfi_file_id) {
		this.sfi_file_id = sfi_file_id;
	}

	public String getMain_file_name() {
		return main_file_name;
	}

	public void setMain_file_name(String main_file_name) {
		this.main_file_name = main_file_name;
	}

	public String getThumb_file_path() {
		return thumb_file_path;
	}

	public void setThumb_file_path(String thumb_file_path) {
		this.thumb_file_path = thumb_file_path;
	}

	public String getThumb_file_name() {
		return thumb_file_name;
	}

	public void setThumb_file_name(String thumb_file_name) {
		this.thumb_file_name = thumb_file_name;
	}

	public String getIs_linear_vwl() {
		return is_linear_vwl;
	}

	public void setIs_linear_vwl(String is_linear_vwl) {
		this.is_linear_vwl = is_linear_vwl;
	}

	public int getScreen_count() {
		return screen_count;
	}

	public void setScreen_count(int screen_count) {
		this.screen_count = screen_count;
	}

	public int getX_count() {
		return x_count;
	}

	public void setX_count(int x_count) {
		this.x_count = x_count;
	}

	public int getY_count() {
		return y_count;
	}

	public void setY_count(int y_count) {
		this.y_count = y_count;
	}

	public int getX_range() {
		return x_range;
	}

	public void setX_range(int x_range) {
		this.x_range = x_range;
	}

	public int getY_range() {
		return y_range;
	}

	public void setY_range(int y_range) {
		this.y_range = y_range;
	}

	public String getIs_streaming() {
		return is_streaming;
	}

	public void setIs_streaming(String is_streaming) {
		this.is_streaming = is_streaming;
	}

	public long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(long organization_id) {
		this.organization_id = organization_id;
	}

	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}

	public String getOrganization_name() {
		return organization_name;
	}

	public String getOrg_creator_id() {
		return org_creator_id;
	}

	public void setOrg_creator_id(String org_creator_id) {
		this.org_creator_id = org_creator_id;
	}

	public boolean getExist_flv() {
		return exist_flv;
	}

	public void setExist_flv(boolean exist_flv) {
		this.exist_flv = exist_flv;
	}

	/**
	 * The accessor names spell Extension with a capital E, unlike the field, so bean-based mappers
	 * see that spelling as the property name.
	 */
	public String getMain_file_Extension() {
		return main_file_extension;
	}

	public void setMain_file_Extension(String main_file_Extension) {
		this.main_file_extension = main_file_Extension;
	}	

	public int getContent_order() {
		return content_order;
	}

	public void setContent_order(int content_order) {
		this.content_order = content_order;
	}
	
	public int getVwl_version() {
		return vwl_version;
	}

	public void setVwl_version(int vwl_version) {
		this.vwl_version = vwl_version;
	}

	public Long getContent_duration() {
		return content_duration;
	}

	public void setContent_duration(Long content_duration) {
		this.content_duration = content_duration;
	}

	public String getIs_used_template() {
		return is_used_template;
	}
	public void setIs_used_template(String is_used_template) {
		this.is_used_template = is_used_template;
	}

	public Long getTemplate_page_count() {
		return template_page_count;
	}

	public void setTemplate_page_count(Long template_page_count) {
		this.template_page_count = template_page_count;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
	
	public float getDevice_type_version() {
		return device_type_version;
	}

	public void setDevice_type_version(float device_type_version) {
		this.device_type_version = device_type_version;
	}

	public int getPolling_interval() {
		return polling_interval;
	}

	public void setPolling_interval(int polling_interval) {
		this.polling_interval = polling_interval;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getModel_count_info() {
		return model_count_info;
	}

	/**
	 * Stores the string and then derives modelCountMap from it with VWLParser.getModelCountMap, so
	 * whatever that call returns for this input becomes the map.
	 */
	public void setModel_count_info(String model_count_info) {
		this.model_count_info = model_count_info;
		this.modelCountMap = VWLParser.getModelCountMap(model_count_info);
	}

	public Map<String, Integer> getModelCountMap() {
		return modelCountMap;
	}

	/**
	 * Mirror of setModel_count_info: the map is stored and the string is rebuilt from it with
	 * VWLParser.getModelCountInfo.
	 */
	public void setModelCountMap(Map<String, Integer> modelCountMap) {
		this.modelCountMap = modelCountMap;
		this.model_count_info = VWLParser.getModelCountInfo(modelCountMap);
	}

	public String getApproval_status() {
		return approval_status;
	}

	public void setApproval_status(String approval_status) {
		this.approval_status = approval_status;
	}

	public String getApproval_opinion() {
		return approval_opinion;
	}

	public void setApproval_opinion(String approval_opinion) {
		this.approval_opinion = approval_opinion;
	}

	public int getRandom_count() {
		return random_count;
	}

	public void setRandom_count(int random_count) {
		this.random_count = random_count;
	}

	/**
	 * Not backed by a field; the text is produced on each call by passing total_size to
	 * FileUtils.SizeToString.
	 */
	public String getTotal_size_str() {
		return FileUtils.SizeToString(total_size);
	}

	public List<TagEntity> getTagList() {
		return tagList;
	}

	public void setTagList(List<TagEntity> tagList) {
		this.tagList = tagList;
	}

	/**
	 * is_sub_playlist is one of the XStream-omitted fields, so this value is not kept through
	 * XStream round trips.
	 */
	public void setIs_sub_playlist(boolean is_sub_playlist) {
		this.is_sub_playlist = is_sub_playlist;
	}

	public boolean getIs_sub_playlist() {
		return is_sub_playlist;
	}

	public String getHtml_start_page() {
		return html_start_page;
	}

	public void setHtml_start_page(String html_start_page) {
		this.html_start_page = html_start_page;
	}

	public String getUrl_address() {
		return url_address;
	}

	public void setUrl_address(String url_address) {
		this.url_address = url_address;
	}
	
	public void setRefresh_interval(String refresh_interval){
		this.refresh_interval = refresh_interval;
	}
	
	public String getRefresh_interval(){
		return refresh_interval;
	}

	public void setExpiration_date(String expiration_date){
		this.expiration_date = expiration_date;
	}

	public String getExpiration_date(){
		return expiration_date;
	}

	public String getIs_in_share_folder() {
		return is_in_share_folder;
	}

	public void setIs_in_share_folder(String is_in_share_folder) {
		this.is_in_share_folder = is_in_share_folder;
	}

	public String getIs_aisr() {
		return is_aisr;
	}

	public void setIs_aisr(String is_aisr) {
		this.is_aisr = is_aisr;
	}
}
