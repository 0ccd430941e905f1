/*
 * Holds one display device's identity and a flat set of its setting values as a serializable bean.
 * The four identity strings come first, followed by setting groups named by prefix: basic,
 * dimming, pv, ppc, sound, image, sb, mnt, advanced, misc and diagnosis. Every accessor only reads
 * or writes its own field, with no validation, conversion or shared state, so fields can be filled
 * in any order and any of them may stay null. Most setting fields are boxed Long and the rest are
 * String.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.io.Serializable;

public class DeviceDisplayInfo implements Serializable {

	/**
	 * Java serialization compares this fixed value instead of one computed from the class shape,
	 * so fields can be added or removed and earlier serialized instances still load. Changing the
	 * number makes those instances fail to deserialize. It is package-private, which serialization
	 * accepts because only static, final and long are required.
	 */
	static final long serialVersionUID = 4205958833454744960L;

	/**
	 * Plain String with no format check, so any value a caller sets, including null or empty, is
	 * kept as given.
	 */
	private String deviceId;

	@CdataField
	private String deviceName;

	private String deviceModelCode;

	private String deviceModelName;

	/**
	 * Power is kept as String while the neighbouring basic values are Long, so no numeric range is
	 * applied and the text set is returned unchanged.
	 */
	private String basicPower;

	/**
	 * Boxed Long, so null means no value was set; unboxing it to a primitive long in a caller
	 * throws NullPointerException in that case.
	 */
	private Long basicVolume;

	private Long basicMute;

	private Long basicSource;

	/**
	 * Sits among the basic fields but uses its own dimming prefix; it is a Long like most of them.
	 */
	private Long dimmingBrightnessOutput;

	/**
	 * String, unlike the other basic values apart from power, so a channel value is stored as text
	 * without parsing.
	 */
	private String basicDirectChannel;

	private Long basicPanelStatus;

	/**
	 * Declared before pvMode, but its accessors sit between getPvMode and setPvMode further down,
	 * so look there when editing either field.
	 */
	private Long pvSplPictureMode;

	private Long pvMode;

	private Long pvContrast;

	private Long pvBrightness;

	private Long pvSharpness;

	private Long pvColor;

	private Long pvTint;

	private Long pvColortone;

	private Long pvColorTemperature;

	private Long pvSize;

	private Long pvDigitalNr;

	private Long pvFilmmode;

	/**
	 * The one String in the pv group; a position-and-size value is stored as a single text value
	 * rather than as separate numbers.
	 */
	private String pvVideoPicturePositionSize;

	private Long pvHdmiBlackLevel;

	/**
	 * The ppc group repeats several pv names (HDMI black level, contrast, brightness, colortone,
	 * colour temperature, size) as separate fields, so setting one group leaves the other
	 * untouched.
	 */
	private Long ppcGamma;

	private Long ppcHdmiBlackLevel;

	private Long ppcMagicBright;

	private Long ppcContrast;

	private Long ppcBrightness;

	private Long ppcColortone;

	private Long ppcColorTemperature;

	private Long ppcRed;

	private Long ppcGreen;

	private Long ppcBlue;

	private Long ppcSize;

	/**
	 * The sound group fields are all Long and independent of one another; balance, bass and the
	 * rest carry no range check here.
	 */
	private Long soundMode;

	private Long soundBass;

	private Long soundTreble;

	private Long soundBalance;

	private Long soundSrs;

	/**
	 * The image group consists entirely of Long fields with no validation; null means the value
	 * was not supplied.
	 */
	private Long imageCoarse;

	private Long imageFine;

	private Long imageHpos;

	private Long imageVpos;

	private Long imageAuto;

	/**
	 * The sb group holds a status, per-colour gains and offsets, an overall gain and sharp, all
	 * Long and set independently.
	 */
	private Long sbStatus;

	private Long sbRgain;

	private Long sbGgain;

	private Long sbBgain;

	private Long sbROffset;

	private Long sbGOffset;

	private Long sbBOffset;

	private Long sbGain;

	private Long sbSharp;

	/**
	 * The mnt group mixes types: auto, safety screen timer and pixel shift are String, while
	 * manual, video wall, format, safety screen run and safety lock are Long.
	 */
	private String mntAuto;

	private Long mntManual;

	private Long mntVideoWall;

	private Long mntFormat;

	private String mntSafetyScreenTimer;

	private Long mntSafetyScreenRun;

	private String mntPixelShift;

	private Long mntSafetyLock;

	/**
	 * The advanced group is Long throughout except the OSD display type, which is a String.
	 */
	private Long advancedRj45SettingRefresh;

	/**
	 * String, so the OSD display type text is stored as given, with no mapping to a number.
	 */
	private String advancedOsdDisplayType;

	private Long advancedFanControl;

	private Long advancedFanSpeed;

	private Long advancedReset;

	private Long advancedAutoPower;

	private Long advancedUserAutoColor;

	private Long advancedStandBy;

	/**
	 * The misc group consists of four Long lock and control values, each independent; setting one
	 * does not change the others.
	 */
	private Long miscRemocon;

	private Long miscPanelLock;

	private Long miscOsd;

	private Long miscAllLock;

	/**
	 * Display status and panel on-time are String while both temperatures are Long, so only the
	 * temperatures hold numeric values directly.
	 */
	private String diagnosisDisplayStatus;

	private Long diagnosisMonitorTemperature;

	private Long diagnosisAlarmTemperature;

	/**
	 * The last field of the class; its text is not parsed into a time or number here.
	 */
	private String diagnosisPanelOnTime;

	/**
	 * This getter and every one below return the stored reference directly and never compute or
	 * default a value, so an unset field comes back as null.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceModelCode() {
		return deviceModelCode;
	}

	public void setDeviceModelCode(String deviceModelCode) {
		this.deviceModelCode = deviceModelCode;
	}

	public String getDeviceModelName() {
		return deviceModelName;
	}

	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}

	public String getBasicPower() {
		return basicPower;
	}

	public void setBasicPower(String basicPower) {
		this.basicPower = basicPower;
	}

	/**
	 * May return null when no volume was set, so callers must check before unboxing.
	 */
	public Long getBasicVolume() {
		return basicVolume;
	}

	public void setBasicVolume(Long basicVolume) {
		this.basicVolume = basicVolume;
	}

	public Long getBasicMute() {
		return basicMute;
	}

	public void setBasicMute(Long basicMute) {
		this.basicMute = basicMute;
	}

	public Long getBasicSource() {
		return basicSource;
	}

	public void setBasicSource(Long basicSource) {
		this.basicSource = basicSource;
	}

	public Long getDimmingBrightnessOutput() {
		return dimmingBrightnessOutput;
	}

	public void setDimmingBrightnessOutput(Long dimmingBrightnessOutput) {
		this.dimmingBrightnessOutput = dimmingBrightnessOutput;
	}

	public String getBasicDirectChannel() {
		return basicDirectChannel;
	}

	public void setBasicDirectChannel(String basicDirectChannel) {
		this.basicDirectChannel = basicDirectChannel;
	}

	public Long getBasicPanelStatus() {
		return basicPanelStatus;
	}

	public void setBasicPanelStatus(Long basicPanelStatus) {
		this.basicPanelStatus = basicPanelStatus;
	}

	/**
	 * Placed ahead of the pvSplPictureMode accessors; its setter follows them at setPvMode.
	 */
	public Long getPvMode() {
		return pvMode;
	}

	/**
	 * Stores the value as given; null clears it, since no accessor applies a default.
	 */
	public void setPvSplPictureMode(Long pvSplPictureMode) {
		this.pvSplPictureMode = pvSplPictureMode;
	}

	/**
	 * Reads through this, which behaves the same as the bare field reads in the other getters.
	 */
	public Long getPvSplPictureMode() {
		return this.pvSplPictureMode;
	}

	public void setPvMode(Long pvMode) {
		this.pvMode = pvMode;
	}

	public Long getPvContrast() {
		return pvContrast;
	}

	public void setPvContrast(Long pvContrast) {
		this.pvContrast = pvContrast;
	}

	public Long getPvBrightness() {
		return pvBrightness;
	}

	public void setPvBrightness(Long pvBrightness) {
		this.pvBrightness = pvBrightness;
	}

	public Long getPvSharpness() {
		return pvSharpness;
	}

	public void setPvSharpness(Long pvSharpness) {
		this.pvSharpness = pvSharpness;
	}

	public Long getPvColor() {
		return pvColor;
	}

	public void setPvColor(Long pvColor) {
		this.pvColor = pvColor;
	}

	public Long getPvTint() {
		return pvTint;
	}

	public void setPvTint(Long pvTint) {
		this.pvTint = pvTint;
	}

	public Long getPvColortone() {
		return pvColortone;
	}

	public void setPvColortone(Long pvColortone) {
		this.pvColortone = pvColortone;
	}

	public Long getPvColorTemperature() {
		return pvColorTemperature;
	}

	public void setPvColorTemperature(Long pvColorTemperature) {
		this.pvColorTemperature = pvColorTemperature;
	}

	public Long getPvSize() {
		return pvSize;
	}

	public void setPvSize(Long pvSize) {
		this.pvSize = pvSize;
	}

	public Long getPvDigitalNr() {
		return pvDigitalNr;
	}

	public void setPvDigitalNr(Long pvDigitalNr) {
		this.pvDigitalNr = pvDigitalNr;
	}

	public Long getPvFilmmode() {
		return pvFilmmode;
	}

	public void setPvFilmmode(Long pvFilmmode) {
		this.pvFilmmode = pvFilmmode;
	}

	public String getPvVideoPicturePositionSize() {
		return pvVideoPicturePositionSize;
	}

	public void setPvVideoPicturePositionSize(String pvVideoPicturePositionSize) {
		this.pvVideoPicturePositionSize = pvVideoPicturePositionSize;
	}

	public Long getPvHdmiBlackLevel() {
		return pvHdmiBlackLevel;
	}

	public void setPvHdmiBlackLevel(Long pvHdmiBlackLevel) {
		this.pvHdmiBlackLevel = pvHdmiBlackLevel;
	}

	public Long getPpcGamma() {
		return ppcGamma;
	}

	public void setPpcGamma(Long ppcGamma) {
		this.ppcGamma = ppcGamma;
	}

	public Long getPpcHdmiBlackLevel() {
		return ppcHdmiBlackLevel;
	}

	public void setPpcHdmiBlackLevel(Long ppcHdmiBlackLevel) {
		this.ppcHdmiBlackLevel = ppcHdmiBlackLevel;
	}

	public Long getPpcMagicBright() {
		return ppcMagicBright;
	}

	public void setPpcMagicBright(Long ppcMagicBright) {
		this.ppcMagicBright = ppcMagicBright;
	}

	public Long getPpcContrast() {
		return ppcContrast;
	}

	public void setPpcContrast(Long ppcContrast) {
		this.ppcContrast = ppcContrast;
	}

	public Long getPpcBrightness() {
		return ppcBrightness;
	}

	public void setPpcBrightness(Long ppcBrightness) {
		this.ppcBrightness = ppcBrightness;
	}

	public Long getPpcColortone() {
		return ppcColortone;
	}

	public void setPpcColortone(Long ppcColortone) {
		this.ppcColortone = ppcColortone;
	}

	public Long getPpcColorTemperature() {
		return ppcColorTemperature;
	}

	public void setPpcColorTemperature(Long ppcColorTemperature) {
		this.ppcColorTemperature = ppcColorTemperature;
	}

	public Long getPpcRed() {
		return ppcRed;
	}

	public void setPpcRed(Long ppcRed) {
		this.ppcRed = ppcRed;
	}

	public Long getPpcGreen() {
		return ppcGreen;
	}

	public void setPpcGreen(Long ppcGreen) {
		this.ppcGreen = ppcGreen;
	}

	public Long getPpcBlue() {
		return ppcBlue;
	}

	public void setPpcBlue(Long ppcBlue) {
		this.ppcBlue = ppcBlue;
	}

	public Long getPpcSize() {
		return ppcSize;
	}

	public void setPpcSize(Long ppcSize) {
		this.ppcSize = ppcSize;
	}

	public Long getSoundMode() {
		return soundMode;
	}

	public void setSoundMode(Long soundMode) {
		this.soundMode = soundMode;
	}

	public Long getSoundBass() {
		return soundBass;
	}

	public void setSoundBass(Long soundBass) {
		this.soundBass = soundBass;
	}

	public Long getSoundTreble() {
		return soundTreble;
	}

	public void setSoundTreble(Long soundTreble) {
		this.soundTreble = soundTreble;
	}

	public Long getSoundBalance() {
		return soundBalance;
	}

	public void setSoundBalance(Long soundBalance) {
		this.soundBalance = soundBalance;
	}

	public Long getSoundSrs() {
		return soundSrs;
	}

	public void setSoundSrs(Long soundSrs) {
		this.soundSrs = soundSrs;
	}

	public Long getImageCoarse() {
		return imageCoarse;
	}

	public void setImageCoarse(Long imageCoarse) {
		this.imageCoarse = imageCoarse;
	}

	public Long getImageFine() {
		return imageFine;
	}

	public void setImageFine(Long imageFine) {
		this.imageFine = imageFine;
	}

	public Long getImageHpos() {
		return imageHpos;
	}

	public void setImageHpos(Long imageHpos) {
		this.imageHpos = imageHpos;
	}

	public Long getImageVpos() {
		return imageVpos;
	}

	public void setImageVpos(Long imageVpos) {
		this.imageVpos = imageVpos;
	}

	public Long getImageAuto() {
		return imageAuto;
	}

	public void setImageAuto(Long imageAuto) {
		this.imageAuto = imageAuto;
	}

	public Long getSbStatus() {
		return sbStatus;
	}

	public void setSbStatus(Long sbStatus) {
		this.sbStatus = sbStatus;
	}

	public Long getSbRgain() {
		return sbRgain;
	}

	public void setSbRgain(Long sbRgain) {
		this.sbRgain = sbRgain;
	}

	public Long getSbGgain() {
		return sbGgain;
	}

	public void setSbGgain(Long sbGgain) {
		this.sbGgain = sbGgain;
	}

	public Long getSbBgain() {
		return sbBgain;
	}

	public void setSbBgain(Long sbBgain) {
		this.sbBgain = sbBgain;
	}

	public Long getSbROffset() {
		return sbROffset;
	}

	public void setSbROffset(Long sbROffset) {
		this.sbROffset = sbROffset;
	}

	public Long getSbGOffset() {
		return sbGOffset;
	}

	public void setSbGOffset(Long sbGOffset) {
		this.sbGOffset = sbGOffset;
	}

	public Long getSbBOffset() {
		return sbBOffset;
	}

	public void setSbBOffset(Long sbBOffset) {
		this.sbBOffset = sbBOffset;
	}

	public Long getSbGain() {
		return sbGain;
	}

	public void setSbGain(Long sbGain) {
		this.sbGain = sbGain;
	}

	public Long getSbSharp() {
		return sbSharp;
	}

	public void setSbSharp(Long sbSharp) {
		this.sbSharp = sbSharp;
	}

	/**
	 * Returns text rather than a number, unlike getMntManual just below.
	 */
	public String getMntAuto() {
		return mntAuto;
	}

	public void setMntAuto(String mntAuto) {
		this.mntAuto = mntAuto;
	}

	public Long getMntManual() {
		return mntManual;
	}

	public void setMntManual(Long mntManual) {
		this.mntManual = mntManual;
	}

	public Long getMntVideoWall() {
		return mntVideoWall;
	}

	public void setMntVideoWall(Long mntVideoWall) {
		this.mntVideoWall = mntVideoWall;
	}

	public Long getMntFormat() {
		return mntFormat;
	}

	public void setMntFormat(Long mntFormat) {
		this.mntFormat = mntFormat;
	}

	/**
	 * The timer is returned as the stored String, with no conversion to a duration.
	 */
	public String getMntSafetyScreenTimer() {
		return mntSafetyScreenTimer;
	}

	public void setMntSafetyScreenTimer(String mntSafetyScreenTimer) {
		this.mntSafetyScreenTimer = mntSafetyScreenTimer;
	}

	public Long getMntSafetyScreenRun() {
		return mntSafetyScreenRun;
	}

	public void setMntSafetyScreenRun(Long mntSafetyScreenRun) {
		this.mntSafetyScreenRun = mntSafetyScreenRun;
	}

	public String getMntPixelShift() {
		return mntPixelShift;
	}

	public void setMntPixelShift(String mntPixelShift) {
		this.mntPixelShift = mntPixelShift;
	}

	public Long getMntSafetyLock() {
		return mntSafetyLock;
	}

	public void setMntSafetyLock(Long mntSafetyLock) {
		this.mntSafetyLock = mntSafetyLock;
	}

	public Long getAdvancedRj45SettingRefresh() {
		return advancedRj45SettingRefresh;
	}

	public void setAdvancedRj45SettingRefresh(Long advancedRj45SettingRefresh) {
		this.advancedRj45SettingRefresh = advancedRj45SettingRefresh;
	}

	public String getAdvancedOsdDisplayType() {
		return advancedOsdDisplayType;
	}

	public void setAdvancedOsdDisplayType(String advancedOsdDisplayType) {
		this.advancedOsdDisplayType = advancedOsdDisplayType;
	}

	public Long getAdvancedFanControl() {
		return advancedFanControl;
	}

	public void setAdvancedFanControl(Long advancedFanControl) {
		this.advancedFanControl = advancedFanControl;
	}

	public Long getAdvancedFanSpeed() {
		return advancedFanSpeed;
	}

	public void setAdvancedFanSpeed(Long advancedFanSpeed) {
		this.advancedFanSpeed = advancedFanSpeed;
	}

	public Long getAdvancedReset() {
		return advancedReset;
	}

	public void setAdvancedReset(Long advancedReset) {
		this.advancedReset = advancedReset;
	}

	public Long getAdvancedAutoPower() {
		return advancedAutoPower;
	}

	public void setAdvancedAutoPower(Long advancedAutoPower) {
		this.advancedAutoPower = advancedAutoPower;
	}

	public Long getAdvancedUserAutoColor() {
		return advancedUserAutoColor;
	}

	public void setAdvancedUserAutoColor(Long advancedUserAutoColor) {
		this.advancedUserAutoColor = advancedUserAutoColor;
	}

	public Long getAdvancedStandBy() {
		return advancedStandBy;
	}

	public void setAdvancedStandBy(Long advancedStandBy) {
		this.advancedStandBy = advancedStandBy;
	}

	public Long getMiscRemocon() {
		return miscRemocon;
	}

	public void setMiscRemocon(Long miscRemocon) {
		this.miscRemocon = miscRemocon;
	}

	public Long getMiscPanelLock() {
		return miscPanelLock;
	}

	public void setMiscPanelLock(Long miscPanelLock) {
		this.miscPanelLock = miscPanelLock;
	}

	public Long getMiscOsd() {
		return miscOsd;
	}

	public void setMiscOsd(Long miscOsd) {
		this.miscOsd = miscOsd;
	}

	public Long getMiscAllLock() {
		return miscAllLock;
	}

	public void setMiscAllLock(Long miscAllLock) {
		this.miscAllLock = miscAllLock;
	}

	public String getDiagnosisDisplayStatus() {
		return diagnosisDisplayStatus;
	}

	public void setDiagnosisDisplayStatus(String diagnosisDisplayStatus) {
		this.diagnosisDisplayStatus = diagnosisDisplayStatus;
	}

	/**
	 * Returns a boxed Long, so a caller comparing two readings with == compares references; equals
	 * or unboxing compares the values.
	 */
	public Long getDiagnosisMonitorTemperature() {
		return diagnosisMonitorTemperature;
	}

	public void setDiagnosisMonitorTemperature(Long diagnosisMonitorTemperature) {
		this.diagnosisMonitorTemperature = diagnosisMonitorTemperature;
	}

	public Long getDiagnosisAlarmTemperature() {
		return diagnosisAlarmTemperature;
	}

	public void setDiagnosisAlarmTemperature(Long diagnosisAlarmTemperature) {
		this.diagnosisAlarmTemperature = diagnosisAlarmTemperature;
	}

	public String getDiagnosisPanelOnTime() {
		return diagnosisPanelOnTime;
	}

	/**
	 * Last setter in the class; like the rest, it overwrites the field with no check on the value.
	 */
	public void setDiagnosisPanelOnTime(String diagnosisPanelOnTime) {
		this.diagnosisPanelOnTime = diagnosisPanelOnTime;
	}

}
