/*
 * Holds a user record as a mutable bean that is both serializable and cloneable. Each field is
 * read and written through a plain getter and setter pair, with no validation or cross-field
 * checks. Only the is_mu flag is interpreted: getIs_mu and isMu both reduce the stored string to a
 * yes or no answer. Several fields carry the @CdataField marker and the password field carries
 * @ExcludeToXmlField. clone copies field references, so a clone and its source point at the same
 * Timestamp and List objects.
 */
package com.samsung.magicinfo.framework.user.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.samsung.magicinfo.openapi.annotation.ExcludeToXmlField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * Because the class is Serializable, every non-static field, the raw ability List included,
 * becomes part of the serialized form. Implementing Cloneable lets clone call Object.clone without
 * a CloneNotSupportedException.
 */
public class User implements Serializable, Cloneable  {
	/**
	 * Pins the serialization version so serialized User instances stay readable across rebuilds.
	 * Changing this number makes previously serialized forms fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5453445605713927494L;	

	private String user_id;
	private Long root_group_id;


	@CdataField
	private String ldap_info;

	@CdataField
	private String ldap_user_id;

	@CdataField
	private String user_name;

	/**
	 * Written by both setPassword and setEncPassword, and each stores its argument unchanged, so
	 * whichever ran last decides the value.
	 */
	@ExcludeToXmlField
	private String password;

	@CdataField
	private String email;
	private String organization;
	private String team;
	
	@CdataField
	private String job_position;

	@CdataField
	private String phone_num;

	@CdataField
	private String mobile_num;

	@CdataField
	private Timestamp create_date;

	@CdataField
	private Timestamp last_login_date;

	@CdataField
	private Timestamp modify_date;
	private Timestamp withdrawal_date;

	private String is_approved;
	private String is_deleted;
	private Long group_id;
	private String os_type;
	private String serial_num;
	private String using_mobile;
	private String is_reset_pwd;
	private String get_alarm;
	private String get_fault;
	private String disconnect_alarm;
	private String id;
	private String name;
	/**
	 * Defaults to false. Both setIsOrganization(boolean) and the boolean overload
	 * setOrganization(boolean) write this flag, while setOrganization(String) writes the separate
	 * organization field, so the argument type decides which field changes.
	 */
	private boolean isOrganization = false;

	@CdataField
	private String group_name;
	private String server_mode;
	
	@CdataField
	private String role_name;	
	private String reject_reason;
	private String is_reject;	
	private String delete_type;	
	private String approval_type;	
	private String is_admin;
	
	private String locale;
	private String date_format;
	private String schedule_first_day;

	private String time_format; 

	private String content_approver;
	/**
	 * Primitive, so it reads 0 rather than null until set; likewise is_first_login defaults to
	 * false.
	 */
	private long reset_expiration_in_sec;
	private String encryption_token;
	private boolean is_first_login;
	
	
	private String userIP;
	
	/**
	 * Normalizes the raw is_mu value: only an exact, case-sensitive "Y" is returned as is, and
	 * anything else, null included, becomes "N"; for example a stored "y" or "Yes" yields "N".
	 */
	public String getIs_mu() {
		
		if(is_mu != null){
			if(is_mu.equals("Y")){
				return is_mu;
			}else{
				return "N";
			}
		}
		return "N";
	}

	/**
	 * Stores the value unnormalized, so getIs_mu may later return a different string than the one
	 * set here, for example "yes" reads back as "N".
	 */
	public void setIs_mu(String is_mu) {
		this.is_mu = is_mu;
	}
	
	
	/**
	 * Applies the same exact "Y" test as getIs_mu but returns a boolean; calling equals on the
	 * literal keeps a null field from throwing.
	 */
	public boolean isMu(){
		return "Y".equals(this.is_mu);
	}
	
	/**
	 * Raw flag value exactly as set; read it through getIs_mu or isMu to get the normalized
	 * answer.
	 */
	private String is_mu;
	
	public String getUserIP() {
		return userIP;
	}
	
	public void setUserIP(String ip) {
		this.userIP = ip;
	}

	public String getContent_approver() {
		return content_approver;
	}

	public void setContent_approver(String content_approver) {
		this.content_approver = content_approver;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
	
	public String getDate_format() {
		return date_format;
	}

	public String getTime_format() {
		return time_format;
	}
    
	public void setTime_format(String time_format) {
		this.time_format = time_format;
	}

	public void setDate_format(String date_format) {
		this.date_format = date_format;
	}

	public String getSchedule_first_day() {
		return schedule_first_day;
	}
	
	public void setSchedule_first_day(String schedule_first_day) {
		this.schedule_first_day = schedule_first_day;
	}
	
	public String getOs_type() {
		return os_type;
	}
	
	public void setOs_type(String osType) {
		os_type = osType;
	}
	
	public String getSerial_num() {
		return serial_num;
	}
	
	public void setSerial_num(String serialNum) {
		serial_num = serialNum;
	}
	
	public String getUsing_mobile() {
		return using_mobile;
	}
	
	public void setUsing_mobile(String usingMobile) {
		using_mobile = usingMobile;
	}
	
	public Long getGroup_id() {
		return group_id;
	}
	
	public void setGroup_id(Long groupId) {
		group_id = groupId;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}
	
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getGroup_name() {
		return group_name;
	}
	
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	
	public String getIs_approved() {
		return is_approved;
	}
	
	public void setIs_approved(String is_approved) {
		this.is_approved = is_approved;
	}
	
	public String getIs_deleted() {
		return is_deleted;
	}
	
	public void setIs_deleted(String is_deleted) {
		this.is_deleted = is_deleted;
	}
	
	public String getJob_position() {
		return job_position;
	}
	
	public void setJob_position(String job_position) {
		this.job_position = job_position;
	}
	
	public Timestamp getLast_login_date() {
		return last_login_date;
	}
	
	public void setLast_login_date(Timestamp last_login_date) {
		this.last_login_date = last_login_date;
	}
	
	public String getMobile_num() {
		return mobile_num;
	}
	
	public void setMobile_num(String mobile_num) {
		this.mobile_num = mobile_num;
	}
	
	public Timestamp getModify_date() {
		return modify_date;
	}
	
	public void setModify_date(Timestamp modify_date) {
		this.modify_date = modify_date;
	}
	
	public String getOrganization() {
		return organization;
	}
	
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getPhone_num() {
		return phone_num;
	}
	
	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}
	
	public String getRole_name() {
		return role_name;
	}
	
	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
	
	public Long getRoot_group_id() {
		return root_group_id;
	}
	
	public void setRoot_group_id(Long root_group_id) {
		this.root_group_id = root_group_id;
	}
	
	public String getTeam() {
		return team;
	}
	
	public void setTeam(String team) {
		this.team = team;
	}
	
	public String getUser_id() {
		return user_id;
	}
	
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	public String getUser_name() {
		return user_name;
	}
	
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public Timestamp getWithdrawal_date() {
		return withdrawal_date;
	}

	public void setWithdrawal_date(Timestamp withdrawal_date) {
		this.withdrawal_date = withdrawal_date;
	}

	public String getIs_reject() {
		return is_reject;
	}

	public void setIs_reject(String is_reject) {
		this.is_reject = is_reject;
	}

	public String getReject_reason() {
		return reject_reason;
	}

	public void setReject_reason(String reject_reason) {
		this.reject_reason = reject_reason;
	}

	public String getDelete_type() {
		return delete_type;
	}

	public void setDelete_type(String delete_type) {
		this.delete_type = delete_type;
	}

	public String getApproval_type() {
		return approval_type;
	}

	public void setApproval_type(String approval_type) {
		this.approval_type = approval_type;
	}

	public String getIs_reset_pwd() {
		return is_reset_pwd;
	}

	public void setIs_reset_pwd(String is_reset_pwd) {
		this.is_reset_pwd = is_reset_pwd;
	}	
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean getIsOrganization() {
		return isOrganization;
	}
	
	public void setIsOrganization(boolean isOrganization) {
		this.isOrganization = isOrganization;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this User.
	 * The list is raw, so element types are not checked.
	 */
	public List getAbility() {
		return ability;
	}

	/**
	 * Keeps the caller's list reference. For serialization of this User to succeed, every element
	 * must itself be serializable.
	 */
	public void setAbility(List ability) {
		this.ability = ability;
	}

	
	@CdataField
	private List ability;

	/**
	 * Same effect as setPassword: no encoding happens here, and the argument is stored as given.
	 */
	public void setEncPassword(String password) {
		this.password = password;
	}

	public String getServer_mode() {
		return server_mode;
	}

	public void setServer_mode(String server_mode) {
		this.server_mode = server_mode;
	}
	
	public String getIs_admin() {
		return is_admin;
	}

	public void setIs_admin(String is_admin) {
		this.is_admin = is_admin;
	}
	
	private Timestamp password_change_date;
	

	/**
	 * Boolean overload of setOrganization, identical in effect to setIsOrganization and unrelated
	 * to the String organization field.
	 */
	public void setOrganization(boolean isOrganization) {
		this.isOrganization = isOrganization;
	}
	
	public String getGet_alarm() {
		return get_alarm;
	}

	public void setGet_alarm(String get_alarm) {
		this.get_alarm = get_alarm;
	}

	public String getGet_fault() {
		return get_fault;
	}

	public void setGet_fault(String get_fault) {
		this.get_fault = get_fault;
	}

	public String getDisconnect_alarm() {
		return disconnect_alarm;
	}

	public void setDisconnect_alarm(String disconnect_alarm) {
		this.disconnect_alarm = disconnect_alarm;
	}

	public String getLdap_info() {
		return ldap_info;
	}

	public void setLdap_info(String ldap_info) {
		this.ldap_info = ldap_info;
	}

	public String getLdap_user_id() {
		return ldap_user_id;
	}

	public void setLdap_user_id(String ldap_user_id) {
		this.ldap_user_id = ldap_user_id;
	}

	public boolean getIs_first_login() {
		return is_first_login;
	}
	
	public void setIs_first_login(boolean is_first_login) {
		this.is_first_login = is_first_login;
	}
	
	public long getReset_expiration_in_sec() {
		return reset_expiration_in_sec;
	}

	public void setReset_expiration_in_sec(long reset_expiration_in_sec) {
		this.reset_expiration_in_sec = reset_expiration_in_sec;
	}	
	
	public String getEncryption_token() {
		return encryption_token;
	}

	public void setEncryption_token(String encryption_token) {
		this.encryption_token = encryption_token;
	}
	
	
	private String organization_group;



	/**
	 * @return the organization_group
	 */
	public String getOrganization_group() {
		return organization_group;
	}

	/**
	 * @param organization_group the organization_group to set
	 */
	public void setOrganization_group(String organization_group) {
		this.organization_group = organization_group;
	}
	
	/**
	 * Shallow copy through Object.clone: Strings, Longs and the raw List are shared with the
	 * source. Timestamp is mutable, so calling setTime on a date taken from the clone also changes
	 * the source.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Long getLogin_count() {
		return login_count;
	}

	public void setLogin_count(Long login_count) {
		this.login_count = login_count;
	}

	/**
	 * Boxed Long, so it is null until set, and unboxing it to long without a check throws
	 * NullPointerException.
	 */
	private Long login_count;
	
	public String getSecret_key() {
		return secret_key;
	}

	public void setSecret_key(String secret_key) {
		this.secret_key = secret_key;
	}

	private String secret_key;

	public Timestamp getPassword_change_date() {
		return password_change_date;
	}

	public void setPassword_change_date(Timestamp password_change_date) {
		this.password_change_date = password_change_date;
	}
}
