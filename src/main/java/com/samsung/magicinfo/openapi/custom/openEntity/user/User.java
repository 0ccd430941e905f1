/*
 * Describes one user as a mutable bean: identity, contact and organisation fields, a role name,
 * creation, change and last login times, and a list of ability strings. Every field is a reference
 * type and reads null until set, and the setters store values as given.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.user;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * A user and the abilities of the user's role.
 */
public class User implements Serializable {

    static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private String email;
    private String groupName;
    private String team;
    private String jobPosition;
    private String phoneNum;
    private String mobileNum;
    /**
     * Only the role name is held here. The abilities below are stored separately, and nothing here
     * keeps them in step with roleName.
     */
    private String roleName;
    private Timestamp createDate;
    private Timestamp modifyDate;
    /**
     * The three Timestamps are returned as the stored objects, and Timestamp is mutable, so
     * changing a returned one changes this user.
     */
    private Timestamp lastLoginDate;
    /**
     * The field is declared as ArrayList rather than List, so setAbility accepts only an
     * ArrayList. The getter returns the stored list itself and the setter keeps the caller's list,
     * so later changes made through either reference show up in this user.
     */
    private ArrayList<String> ability;

    public String getUserId() {
        return userId;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Timestamp modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Timestamp getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Timestamp lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public ArrayList<String> getAbility() {
        return ability;
    }

    public void setAbility(ArrayList<String> ability) {
        this.ability = ability;
    }
}
