/*
 * Describes one user row of the dashboard login summary, sent as JSON with null or empty values
 * left out. The sign-in moment appears twice: lastSignIn is a preformatted string in GMT, and
 * lastSignInDate is a Timestamp in server local time. The two setters are independent, so the
 * caller must fill both for them to agree.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(lastSignIn) is based on GMT(0) time.\r\n" + "(lastSignInDate) is based on server local time.")
public class V2ListDashboardLoginInfoResource {

    /**
     * Each string field starts as an empty string, not null, so it stays out of the JSON until a
     * non-empty value is set.
     */
    @ApiModelProperty(value = "Indicates the login ID in the dashboard login summary.", dataType = "string")
    private String userId = "";

    @ApiModelProperty(value = "Indicates the user name in the dashboard login summary.", dataType = "string")
    private String userName = "";

    @ApiModelProperty(value = "Indicates the role in the dashboard login summary.", dataType = "string")
    private String role = "";

    @ApiModelProperty(value = "Indicates the latest access date in the dashboard login summary.", dataType = "string")
    private String lastSignIn = "";
    
	@ApiModelProperty(value = "Sign up date of a specific user")
	private Timestamp lastSignInDate;

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
    
    public String getLastSignIn() {
        return lastSignIn;
    }

    public void setLastSignIn(String lastSignIn) {
        this.lastSignIn = lastSignIn;
    }
    
    public Timestamp getLastSignInDate() {
		return lastSignInDate;
	}

	public void setLastSignInDate(Timestamp lastSignInDate) {
		this.lastSignInDate = lastSignInDate;
	}

    /**
     * Builds a one-line dump of all five fields for logging, and any null field, a null Timestamp
     * included, prints as the word null.
     */
    @Override
    public String toString() {
        return "V2ListDashboardLoginInfoResource{" + "userId='" + userId + '\'' + ", userName='" + userName + '\'' + ", role='" + role + '\'' + ", lastSignIn='" + lastSignIn + '\'' + ", lastSignInDate=" + lastSignInDate
                + '}';
    }

}
