/*
 * Carries the result of a sign-in back to the client. It holds the access and refresh tokens, the
 * user's date, time and week-start display preferences, and optionally a user id, an OTP type and
 * a list of auth devices. Values arrive through the constructors, the setters or the nested
 * builder, whose build copies its six collected values into a fresh instance. Because of the
 * class-level NON_NULL rule, Jackson leaves every unset field out of the JSON body, so a response
 * built without OTP data carries no otpAuthType key.
 */
package com.samsung.magicinfo.restapi.auth.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2AuthenticationResponse implements Serializable {

	private static final long serialVersionUID = -6624726180748515507L;

	@ApiModelProperty(value="Token value of specific user.")
	private String token;
	@ApiModelProperty(value="Refresh token value of specific user.")
	private String refreshToken;
	@ApiModelProperty(value="Date format for specific user.")
	private String dateFormat;
	@ApiModelProperty(value="Time format for specific user.")
	private String timeFormat;
	/**
	 * Held as a String, so the weekday number travels as text, for example "0".
	 */
	@ApiModelProperty(value="The first day of the week. 0=Sun ~ 6=Sat", example ="0")
	private String scheduleFirstDay;
	/**
	 * No builder step sets userId, so build always leaves it null and it is omitted from the JSON.
	 */
	private String userId;
	private OTPAuthType otpAuthType;
	/**
	 * Filled only through setUserAuthDeviceList; neither the constructors nor the builder set it.
	 */
	private List<UserAuthDevice> userAuthDeviceList;
	
	public List<UserAuthDevice> getUserAuthDeviceList() {
		return userAuthDeviceList;
	}
	public void setUserAuthDeviceList(List<UserAuthDevice> userAuthDeviceList) {
		this.userAuthDeviceList = userAuthDeviceList;
	}
	
	public OTPAuthType getOtpAuthType() {
		return otpAuthType;
	}
	public void setOtpAuthType(OTPAuthType otpAuthType) {
		this.otpAuthType = otpAuthType;
	}
	public V2AuthenticationResponse() {
		
	}
	public V2AuthenticationResponse(String token) {
		setToken(token);
	}
	/**
	 * Sets four fields; refreshToken, userId, the OTP type and the device list stay null.
	 */
	public V2AuthenticationResponse(String token, String dateFormat, String timeFormat, String scheduleFirstDay) {
		setToken(token);
		setDateFormat(dateFormat);		
		setTimeFormat(timeFormat);
		setScheduleFirstDay(scheduleFirstDay);
	}
	
	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	public String getScheduleFirstDay() {
		return scheduleFirstDay;
	}

	public void setScheduleFirstDay(String scheduleFirstDay) {
		this.scheduleFirstDay = scheduleFirstDay;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * Each step stores one value and returns the same builder, so calls chain in any order and a
	 * repeated step overwrites the earlier value.
	 */
	public static final class V2AuthenticationResponseBuilder {
		private String token;
		private String dateFormat;
		private String timeFormat;
		private String scheduleFirstDay;
		private String refreshToken;
    private OTPAuthType otpAuthType;

		/**
		 * Private, so instances come only from aV2AuthenticationResponse.
		 */
		private V2AuthenticationResponseBuilder() {
		}

		public static V2AuthenticationResponseBuilder aV2AuthenticationResponse() {
			return new V2AuthenticationResponseBuilder();
		}

		public V2AuthenticationResponseBuilder token(String token) {
			this.token = token;
			return this;
		}

		public V2AuthenticationResponseBuilder dateFormat(String dateFormat) {
			this.dateFormat = dateFormat;
			return this;
		}

		public V2AuthenticationResponseBuilder timeFormat(String timeFormat) {
			this.timeFormat = timeFormat;
			return this;
		}

		public V2AuthenticationResponseBuilder scheduleFirstDay(String scheduleFirstDay) {
			this.scheduleFirstDay = scheduleFirstDay;
			return this;
		}

		public V2AuthenticationResponseBuilder refreshToken(String refreshToken) {
			this.refreshToken = refreshToken;
			return this;
		}

		public V2AuthenticationResponseBuilder otpAuthType(OTPAuthType otpAuthType) {
			this.otpAuthType = otpAuthType;
			return this;
		}

		/**
		 * Copies every collected value, including nulls for steps never called, onto a new
		 * response through its setters. The builder keeps its state, so calling build again yields
		 * a separate response with the same values.
		 */
		public V2AuthenticationResponse build() {
			V2AuthenticationResponse v2AuthenticationResponse = new V2AuthenticationResponse();
			v2AuthenticationResponse.setToken(token);
			v2AuthenticationResponse.setDateFormat(dateFormat);
			v2AuthenticationResponse.setTimeFormat(timeFormat);
			v2AuthenticationResponse.setScheduleFirstDay(scheduleFirstDay);
			v2AuthenticationResponse.setRefreshToken(refreshToken);
			v2AuthenticationResponse.setOtpAuthType(otpAuthType);
			return v2AuthenticationResponse;
		}
	}
}
