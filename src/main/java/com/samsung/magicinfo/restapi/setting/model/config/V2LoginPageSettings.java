/*
 * Carries the login page appearance for the REST API: an image file name, a main text and a sub
 * text, each with its color, font size and font weight, and two switches for custom configuration
 * and a custom image. setFromLoginPageEntity copies all eleven values from a stored
 * LoginPageEntity in one step. The remaining members are plain accessors that Jackson and Swagger
 * use through the @JsonProperty and @ApiModelProperty annotations. No field has a default, so each
 * one is null until it is set.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.magicinfo.framework.setup.entity.LoginPageEntity;

import io.swagger.annotations.ApiModelProperty;

public class V2LoginPageSettings {
    /**
     * Holds a file name string, as in the example, rather than image data, and no check is made
     * that such a file exists.
     */
    @JsonProperty("imgFileName")
    @ApiModelProperty(dataType = "String", example = "sing_in.png", value = "ip of insight server")
    private String img_file_name;

    @JsonProperty("mainText")
    @ApiModelProperty(dataType = "String", example = "A powerful and intuitive content management solution.", value = "Main Text Phrase on Login Page")
    private String main_text;

    /**
     * Colors are plain strings, as in the example "#323b46", and no format is checked, so any text
     * is stored.
     */
    @JsonProperty("mainTextColor")
    @ApiModelProperty(dataType = "String", example = "#323b46", value = "Color of main text on login page")
    private String main_text_color;

    /**
     * No range is checked on either font size, and the value stays null when the key is absent.
     */
    @JsonProperty("mainTextFontSize")
    @ApiModelProperty(dataType = "Integer", example = "30", value = "Font size of main text on login page")
    private Integer main_text_font_size;

    /**
     * Free text such as "bold" for the main text or "normal" for the sub text, stored without
     * checking.
     */
    @JsonProperty("mainTextFontWeight")
    @ApiModelProperty(dataType = "String", example = "bold", value = "Font weight of main text on login page")
    private String main_text_font_weight;

    @JsonProperty("subText")
    @ApiModelProperty(dataType = "String", example = "Equips administrators with the ability to create, monitor, manage and schedule fabulous media content on Samsung Display Solutions products.", value = "sub Text Phrase on Login Page")
    private String sub_text;

    @JsonProperty("subTextColor")
    @ApiModelProperty(dataType = "String", example = "#323b46", value = "Color of sub text on login page")
    private String sub_text_color;

    @JsonProperty("subTextFontSize")
    @ApiModelProperty(dataType = "Integer", example = "16", value = "Font size of sub text on login page")
    private Integer sub_text_font_size;

    @JsonProperty("subTextFontWeight")
    @ApiModelProperty(dataType = "String", example = "normal", value = "Font weight of sub text on login page")
    private String sub_text_font_weight;

    /**
     * Stored as a wrapper, so null is possible in addition to true and false.
     */
    @JsonProperty("useCustomConfig")
    @ApiModelProperty(value = "whether to use", example = "false")
    private Boolean use_custom_config;

    @JsonProperty("useCustomLoginPageImage")
    @ApiModelProperty(value = "whether to use custom login page image", example = "false")
    private Boolean use_custom_login_page_image;

    public String getImg_file_name() {
        return img_file_name;
    }

    public void setImg_file_name(String img_file_name) {
        this.img_file_name = img_file_name;
    }

    public String getMain_text() {
        return main_text;
    }

    public void setMain_text(String main_text) {
        this.main_text = main_text;
    }

    public String getMain_text_color() {
        return main_text_color;
    }

    public void setMain_text_color(String main_text_color) {
        this.main_text_color = main_text_color;
    }

    public Integer getMain_text_font_size() {
        return main_text_font_size;
    }

    public void setMain_text_font_size(Integer main_text_font_size) {
        this.main_text_font_size = main_text_font_size;
    }

    public String getMain_text_font_weight() {
        return main_text_font_weight;
    }

    public void setMain_text_font_weight(String main_text_font_weight) {
        this.main_text_font_weight = main_text_font_weight;
    }

    public String getSub_text() {
        return sub_text;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public String getSub_text_color() {
        return sub_text_color;
    }

    public void setSub_text_color(String sub_text_color) {
        this.sub_text_color = sub_text_color;
    }

    public Integer getSub_text_font_size() {
        return sub_text_font_size;
    }

    public void setSub_text_font_size(Integer sub_text_font_size) {
        this.sub_text_font_size = sub_text_font_size;
    }

    public String getSub_text_font_weight() {
        return sub_text_font_weight;
    }

    public void setSub_text_font_weight(String sub_text_font_weight) {
        this.sub_text_font_weight = sub_text_font_weight;
    }

    public Boolean getUse_custom_config() {
        return use_custom_config;
    }

    public void setUse_custom_config(Boolean use_custom_config) {
        this.use_custom_config = use_custom_config;
    }

    public Boolean getUse_custom_login_page_image() {
        return use_custom_login_page_image;
    }

    public void setUse_custom_login_page_image(Boolean use_custom_login_page_image) {
        this.use_custom_login_page_image = use_custom_login_page_image;
    }

    //////////////////////////////////////////////////////////////////
    //  custom method
    //////////////////////////////////////////////////////////////////

    public void setFromLoginPageEntity(LoginPageEntity loginPageEntity) {
        // A null entity returns early and leaves whatever values were set before.
        if (null == loginPageEntity) {
            return;
        }
        // Every field is overwritten, with no merge of missing values. For example, an entity with
        // main_text null and main_text_color "#323b46" leaves main_text null here and sets the
        // color to "#323b46".
        this.img_file_name = loginPageEntity.getImg_file_name();
        this.main_text = loginPageEntity.getMain_text();
        this.main_text_color = loginPageEntity.getMain_text_color();
        this.main_text_font_size = loginPageEntity.getMain_text_font_size();
        this.main_text_font_weight = loginPageEntity.getMain_text_font_weight();
        this.sub_text = loginPageEntity.getSub_text();
        this.sub_text_color = loginPageEntity.getSub_text_color();
        this.sub_text_font_size = loginPageEntity.getSub_text_font_size();
        this.sub_text_font_weight = loginPageEntity.getSub_text_font_weight();
        // Both switches are copied as wrappers, so a null in the entity stays null here instead of
        // becoming false.
        this.use_custom_config = loginPageEntity.getUse_custom_config();
        this.use_custom_login_page_image = loginPageEntity.getUse_custom_login_page_image();
    }
}
