/*
 * Holds login page customization: an image file name, main and sub text with their color, font
 * size and weight, and two switches for using a custom setup and a custom image. Each field is
 * exposed to JSON under a camelCase name. updateValueFrom merges a V2LoginPageSettings request
 * into an existing entity, so a caller can apply a partial update to stored settings, and fields
 * the request leaves out keep their current values.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.magicinfo.restapi.setting.model.config.V2LoginPageSettings;

import io.swagger.annotations.ApiModelProperty;

import org.apache.commons.lang.StringUtils;

public class LoginPageEntity {

    /**
     * updateValueFrom replaces this only when the request gives a non-empty name, so neither null
     * nor an empty string can clear it through that path.
     */
    @ApiModelProperty(
            dataType = "String",
            example = "sing_in.png",
            value = "ip of insight server"
    )
    @JsonProperty("imgFileName")
    private String img_file_name;
    
    @ApiModelProperty(
            dataType = "String",
            example = "A powerful and intuitive content management solution.",
            value = "Main Text Phrase on Login Page"
    )
    @JsonProperty("mainText")
    private String main_text;

    /**
     * Colors are kept as free strings such as a hex code, and nothing here checks the format.
     */
    @ApiModelProperty(
            dataType = "String",
            example = "#323b46",
            value = "Color of main text on login page"
    )
    @JsonProperty("mainTextColor")
    private String main_text_color;
    
    /**
     * Boxed so that null can mean not set; updateValueFrom copies any non-null value, including 0
     * or negatives, without range checks.
     */
    @ApiModelProperty(
            dataType = "Integer",
            example = "30",
            value = "Font size of main text on login page"
    )
    @JsonProperty("mainTextFontSize")
    private Integer main_text_font_size;
    
    @ApiModelProperty(
            dataType = "String",
            example = "bold",
            value = "Font weight of main text on login page"
    )
    @JsonProperty("mainTextFontWeight")
    private String main_text_font_weight;
    
    
    @ApiModelProperty(
            dataType = "String",
            example = "Equips administrators with the ability to create, monitor, manage and schedule fabulous media content on Samsung Display Solutions products.",
            value = "sub Text Phrase on Login Page"
    )
    @JsonProperty("subText")
    private String sub_text;

    @ApiModelProperty(
            dataType = "String",
            example = "#323b46",
            value = "Color of sub text on login page"
    )
    @JsonProperty("subTextColor")
    private String sub_text_color;
    
    @ApiModelProperty(
            dataType = "Integer",
            example = "16",
            value = "Font size of sub text on login page"
    )
    @JsonProperty("subTextFontSize")
    private Integer sub_text_font_size;
    
    @ApiModelProperty(
            dataType = "String",
            example = "normal",
            value = "Font weight of sub text on login page"
    )
    @JsonProperty("subTextFontWeight")
    private String sub_text_font_weight;
    

    /**
     * Starts as false rather than null, so a fresh entity reports the default setup until a
     * request sets it.
     */
    @ApiModelProperty(
            value = "whether to use",
            example = "false"
    )
    @JsonProperty("useCustomConfig")
    private Boolean use_custom_config = false;


    
    /**
     * Also starts as false, and like the other switch it is overwritten only by a non-null request
     * value.
     */
    @ApiModelProperty(
            value = "whether to use custom login page image",
            example = "false"
    )
    
    @JsonProperty("useCustomLoginPageImage")
    private Boolean use_custom_login_page_image = false;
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
	
	/**
	 * Returns null only if null was passed directly to the setter, since the field starts as false
	 * and updateValueFrom never copies null.
	 */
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
	
    /**
     * Copies each non-null value from the request onto this entity and leaves the rest alone. For
     * example, a request with only mainText "Welcome" and mainTextFontSize 30 changes those two
     * fields and keeps the stored colors, sub text and switches. The request itself must not be
     * null, since its getters are called straight away.
     */
    public void updateValueFrom(V2LoginPageSettings loginPageSettings) {
    	
    	// The image name uses an emptiness check instead of a null check, so "" is skipped here,
    	// while the text fields below accept "" and so can be blanked.
    	if(StringUtils.isNotEmpty(loginPageSettings.getImg_file_name())) {
    		this.setImg_file_name(loginPageSettings.getImg_file_name());
    	}
    	
        if (null != loginPageSettings.getMain_text()) {
            this.setMain_text(loginPageSettings.getMain_text());
        }
        if (null != loginPageSettings.getMain_text_color()) {
            this.setMain_text_color(loginPageSettings.getMain_text_color());
        }
        if (null != loginPageSettings.getMain_text_font_size()) {
            this.setMain_text_font_size(loginPageSettings.getMain_text_font_size());
        }
        if (null != loginPageSettings.getMain_text_font_weight()) {
            this.setMain_text_font_weight(loginPageSettings.getMain_text_font_weight());
        }
        if (null != loginPageSettings.getSub_text()) {
            this.setSub_text(loginPageSettings.getSub_text());
        }
        if (null != loginPageSettings.getSub_text_color()) {
            this.setSub_text_color(loginPageSettings.getSub_text_color());
        }
        if (null != loginPageSettings.getSub_text_font_size()) {
            this.setSub_text_font_size(loginPageSettings.getSub_text_font_size());
        }
        if (null != loginPageSettings.getSub_text_font_weight()) {
            this.setSub_text_font_weight(loginPageSettings.getSub_text_font_weight());
        }
        // Sending false turns the switch off, because only null is skipped, not false.
        if (null != loginPageSettings.getUse_custom_config()) {
            this.setUse_custom_config(loginPageSettings.getUse_custom_config());
        }
        if (null != loginPageSettings.getUse_custom_login_page_image()) {
            this.setUse_custom_login_page_image(loginPageSettings.getUse_custom_login_page_image());
        }
    }

}
