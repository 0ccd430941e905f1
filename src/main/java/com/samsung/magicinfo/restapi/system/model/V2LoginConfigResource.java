/*
 * Holds the text, font and color settings shown on the login page, starting from built-in values
 * that stay in force until a setter or setFromLoginPageEntity replaces them.
 * setFromLoginPageEntity copies the stored page settings over these values in one step.
 * loginPageImageSrc is set only through its own setter.
 */
package com.samsung.magicinfo.restapi.system.model;

import com.samsung.magicinfo.framework.setup.entity.LoginPageEntity;

public class V2LoginConfigResource {
    private String loginPageImageSrc;
    private String mainText;
    /**
     * These initial values are what the getters return when setFromLoginPageEntity is never called
     * or receives null. The two texts have no initial value and stay null.
     */
    private Integer mainTextFontSize          = 30;
    private String mainTextFontWeight = "bold";
    private String mainTextColor = "#323b46";
    private String subText;
    private Integer subTextFontSize           = 16;
    private String subTextFontWeight  = "normal";
    private String subTextColor   = "#818181";
    private boolean useCustomLoginPageConfig  = false;

    public String getLoginPageImageSrc() {
        return loginPageImageSrc;
    }

    public void setLoginPageImageSrc(String loginPageImageSrc) {
        this.loginPageImageSrc = loginPageImageSrc;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public Integer getMainTextFontSize() {
        return mainTextFontSize;
    }

    public void setMainTextFontSize(Integer mainTextFontSize) {
        this.mainTextFontSize = mainTextFontSize;
    }

    public String getMainTextFontWeight() {
        return mainTextFontWeight;
    }

    public void setMainTextFontWeight(String mainTextFontWeight) {
        this.mainTextFontWeight = mainTextFontWeight;
    }

    public String getMainTextColor() {
        return mainTextColor;
    }

    public void setMainTextColor(String mainTextColor) {
        this.mainTextColor = mainTextColor;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public Integer getSubTextFontSize() {
        return subTextFontSize;
    }

    public void setSubTextFontSize(Integer subTextFontSize) {
        this.subTextFontSize = subTextFontSize;
    }

    public String getSubTextFontWeight() {
        return subTextFontWeight;
    }

    public void setSubTextFontWeight(String subTextFontWeight) {
        this.subTextFontWeight = subTextFontWeight;
    }

    public String getSubTextColor() {
        return subTextColor;
    }

    public void setSubTextColor(String subTextColor) {
        this.subTextColor = subTextColor;
    }

    /**
     * Named with get rather than is, which bean tools such as Jackson still treat as the
     * useCustomLoginPageConfig property.
     */
    public boolean getUseCustomLoginPageConfig() {
        return useCustomLoginPageConfig;
    }

    public void setUseCustomLoginPageConfig(boolean useCustomLoginPageConfig) {
        this.useCustomLoginPageConfig = useCustomLoginPageConfig;
    }

    /**
     * A null entity returns at once and leaves every current value, defaults included, untouched.
     */
    public void setFromLoginPageEntity(LoginPageEntity loginPageEntity) {
        if(null == loginPageEntity) {
            return;
        }
        // Each value is copied as the entity returns it with no fallback, so an entity whose main
        // text color is null replaces the #323b46 default with null. loginPageImageSrc is not part
        // of the copy and keeps whatever was set before.
        mainText             = loginPageEntity.getMain_text();
        mainTextColor        = loginPageEntity.getMain_text_color();
        mainTextFontSize     = loginPageEntity.getMain_text_font_size();
        mainTextFontWeight   = loginPageEntity.getMain_text_font_weight();
        subText              = loginPageEntity.getSub_text();
        subTextColor         = loginPageEntity.getSub_text_color();
        subTextFontSize      = loginPageEntity.getSub_text_font_size();
        subTextFontWeight    = loginPageEntity.getSub_text_font_weight();
        useCustomLoginPageConfig = loginPageEntity.getUse_custom_config();
    }
}
