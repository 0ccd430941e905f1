/*
 * Carries preference settings: mail and SMTP settings, device refresh and MDC check and send
 * periods, menu flags, auto logout, sign-up, content approval, time zone and daylight saving,
 * login lockout limits, permissions, redundancy alarm hours and LDAP connection data. Most values
 * are plain strings stored as given. The LDAP manager password is the exception:
 * setLdap_manager_password encrypts it through the shared EncryptionManagerImpl instance unless
 * told the value is for viewing, and getDec_Ldap_manager_password decrypts a password passed to
 * it.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;

public class ReferencesEntity {
	private String is_mailing;
	private String smtp_server_addr;
	private String device_refresh_interval;
	private String movie_preview;
	private String liteMenu_on;
	private String vwMenu_on;
	/**
	 * Like the other String flags here, its stored form is whatever the caller set, and this class
	 * applies no defaults.
	 */
	private String auto_logout_flag;
	private String bg_mdc_check_period;
	private String bg_mdc_send_period;
	private String is_smtp_auth;

	private String smtp_id;
	/**
	 * Kept exactly as set; unlike the LDAP manager password, nothing in this class encrypts or
	 * decrypts it.
	 */
	private String smtp_pwd;
	private String smtp_port;
	private String smtp_ssl_on;
	
	private String sign_up_on; 	// 웹회원가입 사용유무
	
	private String content_approval_enable; // 콘텐츠 승인 사용 유무

	private Boolean auto_timezone_enable; // 자동 시간 설정
	
	/**
	 * Stored as a plain string next to the boxed flag above, and no check ties the two together.
	 */
	private String auto_timezone;
	
	private Boolean day_light_saving_enable; // 서머타임 사용 유무
	
	private String day_light_saving_manual;
	
	/**
	 * Boxed Boolean, so null means not set, while the primitive booleans further down default to
	 * false instead.
	 */
	private Boolean deviceTotalCount;
	
	private Boolean devicePowerOnOff;
	
	// 인증 실패 제한 횟수(활성 / 비활성 )
	private String loginFailCount;
	
	// 로그인 차단 시간
	private String loginBlockedTime;
	
	/**
	 * Primitive, so an entity built without a value reports false, and its getter uses the get
	 * prefix, not is.
	 */
	private boolean permissions_on;

	// 서버 이중화 활성화
	private boolean is_using;
	/**
	 * An int that defaults to 0 when never set; the start and end hours and minutes below are
	 * strings, with no parsing or range check here.
	 */
	private int alarm_interval;
	private String start_hour;
	private String end_hour;
	private String start_min;
	private String end_min;
	/**
	 * redundancy_enable and is_using are separate primitive flags, each defaulting to false, and
	 * nothing here keeps them in step.
	 */
	private boolean redundancy_enable;
	
	// ldap
	private String ldap_server;
	/**
	 * Like ldap_server, these are plain strings; only the password goes through encryption, and
	 * only in its two-argument setter.
	 */
	private String ldap_root_dn;
	private String ldap_manager_dn;
	private String ldap_manager_password;
	
    /**
     * The lockout count and blocked time are strings, and no numeric parsing happens here, so
     * callers convert them.
     */
    public void setLoginFailCount(String loginFailCount) {
        this.loginFailCount = loginFailCount;
    }
    public String getLoginFailCount() {
        return loginFailCount;
    }

    public void setLoginBlockedTime(String loginBlockedTime) {
        this.loginBlockedTime = loginBlockedTime;
    }
    public String getLoginBlockedTime() {
        return loginBlockedTime;
    }

	public void setDevicePowerOnOff(Boolean devicePowerOnOff) {
		this.devicePowerOnOff = devicePowerOnOff;
	}

	public Boolean getDevicePowerOnOff() {
		return devicePowerOnOff;
	}

	public Boolean getDeviceTotalCount() {
        return deviceTotalCount;
    }

    public void setDeviceTotalCount(Boolean deviceTotalCount) {
        this.deviceTotalCount = deviceTotalCount;
    }

    public Boolean getDay_light_saving_enable() {
		return day_light_saving_enable;
	}

	public void setDay_light_saving_enable(Boolean day_light_saving_enable) {
		this.day_light_saving_enable = day_light_saving_enable;
	}
	
	public Boolean getAuto_timezone_enable() {
		return auto_timezone_enable;
	}

	public void setAuto_timezone_enable(Boolean auto_timezone_enable) {
		this.auto_timezone_enable = auto_timezone_enable;
	}

	public String getDay_light_saving_manual() {
		return day_light_saving_manual;
	}

	public void setDay_light_saving_manual(String day_light_saving_manual) {
		this.day_light_saving_manual = day_light_saving_manual;
	}
	
	public String getAuto_timezone() {
		return auto_timezone;
	}

	public void setAuto_timezone(String auto_timezone) {
		this.auto_timezone = auto_timezone;
	}
	
	public String getContent_approval_enable() {
		return content_approval_enable;
	}

	public void setContent_approval_enable(String content_approval_enable) {
		this.content_approval_enable = content_approval_enable;
	}
	
	public String getLdap_server() {
		return ldap_server;
	}

	public void setLdap_server(String ldap_server) {
		this.ldap_server = ldap_server;
	}
	
	public String getLdap_root_dn() {
		return ldap_root_dn;
	}

	public void setLdap_root_dn(String ldap_root_dn) {
		this.ldap_root_dn = ldap_root_dn;
	}
	
	public String getLdap_manager_dn() {
		return ldap_manager_dn;
	}

	public void setLdap_manager_dn(String ldap_manager_dn) {
		this.ldap_manager_dn = ldap_manager_dn;
	}
	
	public String getLdap_manager_password() {
		return ldap_manager_password;
	}
	
	/**
	 * Ignores the fields and works on the DN and password passed in. It returns null when either
	 * is null; otherwise it returns the result of decrypting the password, with the DN as the
	 * first argument to the shared encryption manager.
	 */
	public String getDec_Ldap_manager_password(String ldap_manager_dn, String ldap_manager_password) {
		if(ldap_manager_dn != null && ldap_manager_password != null)  {
			EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
			String decPass =  encMgr
					.getDecryptionPassword(ldap_manager_dn, ldap_manager_password);
			return decPass;
		}
		
		return null;
	}

	/**
	 * Stores the value unchanged when cmd is exactly "VIEW", matched case-sensitively. Any other
	 * cmd encrypts a non-null password with an empty string as the first argument, and a null
	 * password sets the field to null. A null cmd throws, since equals is called on it.
	 */
	public void setLdap_manager_password(String cmd, String ldap_manager_password) {
		if(cmd.equals("VIEW")) {
			this.ldap_manager_password = ldap_manager_password;
		} else {
			// Checks the stored ldap_manager_dn; this branch and the next encrypt the same way, so
			// whether a DN is stored does not change the result.
			if(ldap_manager_dn != null && ldap_manager_password != null) {
				EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
				String encPass = encMgr.getEncryptionPassword("", ldap_manager_password);
				this.ldap_manager_password = encPass;
			} else if(ldap_manager_password != null) {
				EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
				String encPass = encMgr.getEncryptionPassword("", ldap_manager_password);
				this.ldap_manager_password = encPass;
			} else {
				this.ldap_manager_password = null;
			}
		}
	}
	
	public boolean isRedundancy_enable() {
		return redundancy_enable;
	}

	public void setRedundancy_enable(boolean redundancy_enable) {
		this.redundancy_enable = redundancy_enable;
	}	
	public boolean getIs_using() {
		return is_using;
	}
	public void setIs_using(boolean is_using) {
		this.is_using = is_using;
	}
	public int getAlarm_interval() {
		return alarm_interval;
	}
	public void setAlarm_interval(int alarm_interval) {
		this.alarm_interval = alarm_interval;
	}
	public String getStart_hour() {
		return start_hour;
	}
	public void setStart_hour(String start_hour) {
		this.start_hour = start_hour;
	}
	public String getEnd_hour() {
		return end_hour;
	}
	public void setEnd_hour(String end_hour) {
		this.end_hour = end_hour;
	}
	public String getStart_min() {
		return start_min;
	}
	public void setStart_min(String start_min) {
		this.start_min = start_min;
	}
	public String getEnd_min() {
		return end_min;
	}
	public void setEnd_min(String end_min) {
		this.end_min = end_min;
	}
	
	public String getIs_mailing() {
		return is_mailing;
	}

	public void setIs_mailing(String is_mailing) {
		this.is_mailing = is_mailing;
	}

	public String getSmtp_server_addr() {
		return smtp_server_addr;
	}

	public void setSmtp_server_addr(String smtp_server_addr) {
		this.smtp_server_addr = smtp_server_addr;
	}

	public String getDevice_refresh_interval() {
		return device_refresh_interval;
	}

	public void setDevice_refresh_interval(String device_refresh_interval) {
		this.device_refresh_interval = device_refresh_interval;
	}

	public String getMovie_preview() {
		return movie_preview;
	}

	public void setMovie_preview(String movie_preview) {
		this.movie_preview = movie_preview;
	}

	public String getLiteMenu_on() {
		return liteMenu_on;
	}

	public void setLiteMenu_on(String liteMenu_on) {
		this.liteMenu_on = liteMenu_on;
	}

	public String getVwMenu_on() {
		return vwMenu_on;
	}

	public void setVwMenu_on(String vwMenu_on) {
		this.vwMenu_on = vwMenu_on;
	}
	
	public String getBg_mdc_check_period() {
	    return bg_mdc_check_period;
	}
	
	public void setBg_mdc_check_period(String bg_mdc_check_period) {
	    this.bg_mdc_check_period = bg_mdc_check_period;
	}

	public String getBg_mdc_send_period() {
	    return bg_mdc_send_period;
	}
	
	public void setBg_mdc_send_period(String period) {
	    this.bg_mdc_send_period = period;
	}

	public String getAuto_logout_flag() {
		return auto_logout_flag;
	}

	public void setAuto_logout_flag(String auto_logout_flag) {
		this.auto_logout_flag = auto_logout_flag;
	}
	
	public String getIs_smtp_auth() {
        return is_smtp_auth;
    }

    public void setIs_smtp_auth(String smtp_auth) {
        this.is_smtp_auth = smtp_auth;
    }
	
	public String getSmtp_id() {
        return smtp_id;
    }

    public void setSmtp_id(String smtp_id) {
        this.smtp_id = smtp_id;
    }

    public String getSmtp_pwd() {
        return smtp_pwd;
    }

    public void setSmtp_pwd(String smtp_pwd) {
        this.smtp_pwd = smtp_pwd;
    }
    
    public String getSmtp_port() {
        return smtp_port;
    }

    public void setSmtp_port(String smtp_port) {
        this.smtp_port = smtp_port;
    }
    
    public String getSmtp_ssl_on() {
        return smtp_ssl_on;
    }

    public void setSmtp_ssl_on(String smtp_ssl_on) {
        this.smtp_ssl_on = smtp_ssl_on;
    }
    
    public String getSign_up_on() {
    	return sign_up_on;
    }
    
    public void setSign_up_on(String sign_up_on) {
    	this.sign_up_on = sign_up_on;
    }
    
    /**
     * Returns the primitive flag, so callers never see null here, unlike getDeviceTotalCount.
     */
    public boolean getPermissions_on() {
    	return permissions_on;
    }
    
    public void setPermissions_on(boolean permissions_on) {
    	this.permissions_on = permissions_on;
    }
}
