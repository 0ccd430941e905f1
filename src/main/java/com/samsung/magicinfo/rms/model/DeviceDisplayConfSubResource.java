/*
 * Holds one device's display settings as plain strings, grouped by field prefix into mntAuto,
 * screen saver, pixel shift, OSD, auto source switching and web browser values. Each getter and
 * setter only reads or writes its own field, with no parsing, validation or cross-field effects.
 * Five groups carry a primitive boolean change flag (mntAutoChanged, scrSafeChanged,
 * pixelShiftChanged, autoSourceChanged, webBrowserChanged), while the OSD group uses the strings
 * advOsdChanged and advOsdChangedStatus instead. No setter raises any flag when a value changes,
 * so whoever fills a group must also set its flag.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * During Jackson serialization, String fields left null are dropped from the output, so a partly
 * filled object emits only the settings that were assigned. The boolean flags are primitives and
 * never null, so they are always written, as false when untouched.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)  
public class DeviceDisplayConfSubResource {
	private String		mntAutoIsEnable;
	/**
	 * The example only documents the expected shape for API readers: hour, minutes and AM/PM with
	 * no space, and minutes not zero-padded, as in 12:0PM. The setter stores whatever text arrives
	 * without checking it against this shape.
	 */
	@ApiModelProperty(example = "12:10AM")
	private String		mntAutoMaxTime;
	/**
	 * Kept as text even though the name suggests a number, so any range check or conversion has to
	 * happen in the code that reads it.
	 */
	private String 		mntAutoMaxValue;
	@ApiModelProperty(example = "12:0PM")
	private String		mntAutoMinTime;
	private String		mntAutoMinValue;
	/**
	 * Starts false and stays false until setMntAutoChanged is called. None of the mntAuto setters
	 * touch it.
	 */
	private boolean mntAutoChanged=false;
	
	/* Screen Saver */
	private String		scrSafeTimer;
	private String		scrSafeMode;
	private String		scrSafePeriod;
	private String		scrSafeTime;
	/**
	 * Same time shape as the mntAuto examples, e.g. 12:5AM for five minutes past twelve; start and
	 * end are separate strings, and nothing here compares or orders them.
	 */
	@ApiModelProperty(example = "12:5AM")
	private String		scrSafeStartTime;
	@ApiModelProperty(example = "12:0PM")
	private String		scrSafeEndTime;
	/**
	 * Like mntAutoChanged, this flag is independent of the scrSafe values and changes only through
	 * its own setter.
	 */
	private boolean scrSafeChanged=false;
	
	/* Pixel Shift */
	private String		pixelShiftEnable;
	private String		pixelShiftH;
	private String		pixelShiftV;
	private String		pixelShiftTime;
	private boolean pixelShiftChanged=false;
	
	/* OSD */
	private String		advSourceOsd;
	private String		advDownloadStatusOsd;
	private String		advNoSignalOsd;
	private String		advMdcOsd;
	/**
	 * Unlike the other groups' boolean flags, the OSD change marker is a String. It can therefore
	 * be null, and under NON_NULL it is then left out of serialized output entirely.
	 */
	private String		advOsdChanged;
	private String		advOsdChangedStatus;
	/**
	 * The accessor names use the same spelling, so the bean property is advOsdDispalyControl;
	 * renaming either the field or the accessors changes the property name that binders and API
	 * clients see.
	 */
	private String		advOsdDispalyControl;
	private String		advNotOptimimumModeOsd;
	
	/* Auto Source Switching */
	private String		autoSourceSwitching;
	private String		autoSourceRecovery;		
	private String		autoSourcePrimary;
	private String		autoSourceSecondary;		
	private String		autoSourceDefaultInput;
	/**
	 * Defaults to false like the other flags, so a freshly built object reports no auto source
	 * change until a caller sets it.
	 */
	private boolean autoSourceChanged=false;
	
	/* Web Browser Config */
	private String		webBrowserInterval;
	private String		webBrowserZoom;		
	private String		webBrowserHomepage;
	private String		webBrowserPageurl;		
	private boolean webBrowserChanged=false;
	
	
	
	/**
	 * Interval and zoom are held as text like every other setting here, so numeric limits are not
	 * enforced by this class.
	 */
	public String getWebBrowserInterval() {
		return webBrowserInterval;
	}
	public void setWebBrowserInterval(String webBrowserInterval) {
		this.webBrowserInterval = webBrowserInterval;
	}
	public String getWebBrowserZoom() {
		return webBrowserZoom;
	}
	public void setWebBrowserZoom(String webBrowserZoom) {
		this.webBrowserZoom = webBrowserZoom;
	}
	
	public String getWebBrowserHomepage() {
		return webBrowserHomepage;
	}
	public void setWebBrowserHomepage(String webBrowserHomepage) {
		this.webBrowserHomepage = webBrowserHomepage;
	}
	
	public String getWebBrowserPageurl() {
		return webBrowserPageurl;
	}
	public void setWebBrowserPageurl(String webBrowserPageurl) {
		this.webBrowserPageurl = webBrowserPageurl;
	}
	public boolean isWebBrowserChanged() {
		return webBrowserChanged;
	}
	public void setWebBrowserChanged(boolean webBrowserChanged) {
		this.webBrowserChanged = webBrowserChanged;
	}
	
	public String getAdvOsdChanged() {
		return advOsdChanged;
	}
	public void setAdvOsdChanged(String advOsdChanged) {
		this.advOsdChanged = advOsdChanged;
	}
	public String getAdvOsdChangedStatus() {
		return advOsdChangedStatus;
	}
	public void setAdvOsdChangedStatus(String advOsdChangedStatus) {
		this.advOsdChangedStatus = advOsdChangedStatus;
	}
	/**
	 * Boolean flags use an is-prefixed getter, which the JavaBeans convention accepts as the read
	 * accessor for a primitive boolean, giving the property name mntAutoChanged.
	 */
	public boolean isMntAutoChanged() {
		return mntAutoChanged;
	}
	public void setMntAutoChanged(boolean mntAutoChanged) {
		this.mntAutoChanged = mntAutoChanged;
	}
	public boolean isScrSafeChanged() {
		return scrSafeChanged;
	}
	public void setScrSafeChanged(boolean scrSafeChanged) {
		this.scrSafeChanged = scrSafeChanged;
	}
	public boolean isPixelShiftChanged() {
		return pixelShiftChanged;
	}
	public void setPixelShiftChanged(boolean pixelShiftChanged) {
		this.pixelShiftChanged = pixelShiftChanged;
	}
	public boolean isAutoSourceChanged() {
		return autoSourceChanged;
	}
	public void setAutoSourceChanged(boolean autoSourceChanged) {
		this.autoSourceChanged = autoSourceChanged;
	}
	
	/** OSD setter/getter - start **/
	public String getAdvSourceOsd() {
		return advSourceOsd;
	}
	public void setAdvSourceOsd(String advSourceOsd) {
		this.advSourceOsd = advSourceOsd;
	}
	public String getAdvDownloadStatusOsd() {
		return advDownloadStatusOsd;
	}
	public void setAdvDownloadStatusOsd(String advDownloadStatusOsd) {
		this.advDownloadStatusOsd = advDownloadStatusOsd;
	}
	public String getAdvNoSignalOsd() {
		return advNoSignalOsd;
	}
	public void setAdvNoSignalOsd(String advNoSignalOsd) {
		this.advNoSignalOsd = advNoSignalOsd;
	}
	public String getAdvMdcOsd() {
		return advMdcOsd;
	}
	public void setAdvMdcOsd(String advMdcOsd) {
		this.advMdcOsd = advMdcOsd;
	}
	/** OSD setter/getter - end  **/
	
	
	/** Source setter/getter - start **/
		public String getAutoSourceSwitching() {
			return autoSourceSwitching;
		}
		public void setAutoSourceSwitching(String autoSourceSwitching) {
			this.autoSourceSwitching = autoSourceSwitching;
		}
		public String getAutoSourceRecovery() {
			return autoSourceRecovery;
		}
		public void setAutoSourceRecovery(String autoSourceRecovery) {
			this.autoSourceRecovery = autoSourceRecovery;
		}
		public String getAutoSourcePrimary() {
			return autoSourcePrimary;
		}
		public void setAutoSourcePrimary(String autoSourcePrimary) {
			this.autoSourcePrimary = autoSourcePrimary;
		}
		public String getAutoSourceSecondary() {
			return autoSourceSecondary;
		}
		public void setAutoSourceSecondary(String autoSourceSecondary) {
			this.autoSourceSecondary = autoSourceSecondary;
		}
		
		
	
		/**
		 * The default input is stored separately from primary and secondary; nothing here requires
		 * it to match either of them.
		 */
		public String getAutoSourceDefaultInput() {
			return autoSourceDefaultInput;
		}
		public void setAutoSourceDefaultInput(String autoSourceDefaultInput) {
			this.autoSourceDefaultInput = autoSourceDefaultInput;
		}
	/** Source setter/getter - end  **/
	public String getMntAutoIsEnable() {
		return mntAutoIsEnable;
	}
	public void setMntAutoIsEnable(String mntAutoIsEnable) {
		this.mntAutoIsEnable = mntAutoIsEnable;
	}
	public String getMntAutoMaxTime() {
		return mntAutoMaxTime;
	}
	public void setMntAutoMaxTime(String mntAutoMaxTime) {
		this.mntAutoMaxTime = mntAutoMaxTime;
	}
	public String getMntAutoMaxValue() {
		return mntAutoMaxValue;
	}
	public void setMntAutoMaxValue(String mntAutoMaxValue) {
		this.mntAutoMaxValue = mntAutoMaxValue;
	}
	public String getMntAutoMinTime() {
		return mntAutoMinTime;
	}
	public void setMntAutoMinTime(String mntAutoMinTime) {
		this.mntAutoMinTime = mntAutoMinTime;
	}
	public String getMntAutoMinValue() {
		return mntAutoMinValue;
	}
	public void setMntAutoMinValue(String mntAutoMinValue) {
		this.mntAutoMinValue = mntAutoMinValue;
	}
	public String getScrSafeTimer() {
		return scrSafeTimer;
	}
	public void setScrSafeTimer(String scrSafeTimer) {
		this.scrSafeTimer = scrSafeTimer;
	}
	public String getScrSafeMode() {
		return scrSafeMode;
	}
	public void setScrSafeMode(String scrSafeMode) {
		this.scrSafeMode = scrSafeMode;
	}
	public String getScrSafePeriod() {
		return scrSafePeriod;
	}
	public void setScrSafePeriod(String scrSafePeriod) {
		this.scrSafePeriod = scrSafePeriod;
	}
	public String getScrSafeTime() {
		return scrSafeTime;
	}
	public void setScrSafeTime(String scrSafeTime) {
		this.scrSafeTime = scrSafeTime;
	}
	public String getScrSafeStartTime() {
		return scrSafeStartTime;
	}
	public void setScrSafeStartTime(String scrSafeStartTime) {
		this.scrSafeStartTime = scrSafeStartTime;
	}
	public String getScrSafeEndTime() {
		return scrSafeEndTime;
	}
	public void setScrSafeEndTime(String scrSafeEndTime) {
		this.scrSafeEndTime = scrSafeEndTime;
	}
	public String getPixelShiftEnable() {
		return pixelShiftEnable;
	}
	public void setPixelShiftEnable(String pixelShiftEnable) {
		this.pixelShiftEnable = pixelShiftEnable;
	}
	public String getPixelShiftH() {
		return pixelShiftH;
	}
	public void setPixelShiftH(String pixelShiftH) {
		this.pixelShiftH = pixelShiftH;
	}
	public String getPixelShiftV() {
		return pixelShiftV;
	}
	public void setPixelShiftV(String pixelShiftV) {
		this.pixelShiftV = pixelShiftV;
	}
	public String getPixelShiftTime() {
		return pixelShiftTime;
	}
	public void setPixelShiftTime(String pixelShiftTime) {
		this.pixelShiftTime = pixelShiftTime;
	}
	public String getAdvOsdDispalyControl() {
		return advOsdDispalyControl;
	}
	public void setAdvOsdDispalyControl(String advOsdDispalyControl) {
		this.advOsdDispalyControl = advOsdDispalyControl;
	}
	/**
	 * As with every accessor in this class, the value is stored exactly as given. An empty string
	 * is kept and, unlike null, still appears in NON_NULL output.
	 */
	public String getAdvNotOptimimumModeOsd() {
		return advNotOptimimumModeOsd;
	}
	public void setAdvNotOptimimumModeOsd(String advNotOptimimumModeOsd) {
		this.advNotOptimimumModeOsd = advNotOptimimumModeOsd;
	}
}
