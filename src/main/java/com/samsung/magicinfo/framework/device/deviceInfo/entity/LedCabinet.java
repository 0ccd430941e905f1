/*
 * Holds the reported state of one LED cabinet that belongs to a parent device: identifiers,
 * position, picture and electrical settings, versions, and several raw status strings. Some raw
 * strings pack several values with ',' and ':' separators. The private helpers getIc,
 * getVoltage_status and getOpenDetection pull single values out of them. Public derived getters
 * turn those values into "Available"/"Not Available" labels or per-module values.
 * convertUserFriendlyFormat rewrites the dimension strings in place, so every later reader sees
 * the converted form. getAbl_str and getCurrent_temparature_with_f format abl and the temperature
 * for display.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.samsung.common.utils.StrUtils;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LedCabinet {
	protected String	parent_device_id;
	protected String	power;
	protected Long		cabinet_id;
	protected Long		block_id;
	protected Long		signal_path;
	protected Long		cabinet_group_id;
	protected Long		cabinet_type;
	protected String	hdbt;
	protected String	open_detection;
	protected String	module_product_number;
	protected String	module_date;
	protected Date		last_scanned_time;
	protected String	voltage_status;
	protected String	resolution;
	protected String	phy_size;
	protected String	modules;
	protected String	pitch;
	protected Long		luminance;
	protected Long		abl;						// automatic brightness limiter
	protected Long		current_temperature;
	protected Long		auto_source;
	protected String	ic;						// ic status
	protected String	aspect_ratio;
	protected Long		input_source;
	protected Long		gamut;
	protected Long		backlight;
	protected Long		max_backlight;
	protected Long		pixel_rgb_cc;
	protected Long		module_rgb_cc;
	protected Long		edge_correction;
	protected String	fault;
	protected String	fw_version;
	protected String	fpga_version;

	protected String	on_screen_display;

	/**
	 * Error flags kept as strings, apart from the raw status fields. Nothing in this class derives
	 * them from ic, voltage_status or open_detection.
	 */
	private String		isLODError;
	private String		isTemperatureError;
	private String		isVoltageError;
	private String		isICError;
	private Long		position_X;
	private Long		position_Y;

	/**
	 * Leaves every field null, including parent_device_id. The other constructor sets only the
	 * parent.
	 */
	public LedCabinet() {
	}

	public LedCabinet(String parentDeviceId) {
		this.parent_device_id = parentDeviceId;
	}

	public String getParent_device_id() {
		return parent_device_id;
	}

	public void setParent_device_id(String parent_device_id) {
		this.parent_device_id = parent_device_id;
	}

	public Long getCabinet_id() {
		return cabinet_id;
	}

	public void setCabinet_id(Long cabinet_id) {
		this.cabinet_id = cabinet_id;
	}

	public Long getBlock_id() {
		return block_id;
	}

	public void setBlock_id(Long block_id) {
		this.block_id = block_id;
	}

	public Long getSignal_path() {
		return signal_path;
	}

	public void setSignal_path(Long signal_path) {
		this.signal_path = signal_path;
	}

	public Long getCabinet_group_id() {
		return cabinet_group_id;
	}

	public void setCabinet_group_id(Long cabinet_group_id) {
		this.cabinet_group_id = cabinet_group_id;
	}

	public Long getCabinet_type() {
		return cabinet_type;
	}

	public void setCabinet_type(Long cabinet_type) {
		this.cabinet_type = cabinet_type;
	}

	public String getHdbt() {
		return hdbt;
	}

	public void setHdbt(String hdbt) {
		this.hdbt = hdbt;
	}

	public String getOpen_detection() {
		return open_detection;
	}

	public void setOpen_detection(String open_detection) {
		this.open_detection = open_detection;
	}

	public Date getLast_scanned_time() {
		return last_scanned_time;
	}

	public Timestamp getLast_scanned_time_timestamp() {

		// Builds a new Timestamp from the stored millisecond value and leaves the stored Date
		// unchanged. An unset time gives null rather than an exception.
		return (last_scanned_time != null) ? new Timestamp(last_scanned_time.getTime()) : null;
	}

	public void setLast_scanned_time(Date last_scanned_time) {
		this.last_scanned_time = last_scanned_time;
	}

	public String getVoltage_status() {
		return voltage_status;
	}

	public void setVoltage_status(String voltage_status) {
		this.voltage_status = voltage_status;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getPhy_size() {
		return phy_size;
	}

	public void setPhy_size(String phy_size) {
		this.phy_size = phy_size;
	}

	public String getModules() {
		return modules;
	}

	public void setModules(String modules) {
		this.modules = modules;
	}

	public String getPitch() {
		return pitch;
	}

	public void setPitch(String pitch) {
		this.pitch = pitch;
	}

	public Long getLuminance() {
		return luminance;
	}

	public void setLuminance(Long luminance) {
		this.luminance = luminance;
	}

	public Long getAbl() {
		return abl;
	}

	public void setAbl(Long abl) {
		this.abl = abl;
	}

	public Long getAuto_source() {
		return auto_source;
	}

	public void setAuto_source(Long auto_source) {
		this.auto_source = auto_source;
	}

	public String getIc() {
		return ic;
	}

	public void setIc(String ic) {
		this.ic = ic;
	}

	public String getAspect_ratio() {
		return aspect_ratio;
	}

	public void setAspect_ratio(String aspect_ratio) {
		this.aspect_ratio = aspect_ratio;
	}

	public Long getInput_source() {
		return input_source;
	}

	public void setInput_source(Long input_source) {
		this.input_source = input_source;
	}

	public Long getGamut() {
		return gamut;
	}

	public void setGamut(Long gamut) {
		this.gamut = gamut;
	}

	public Long getBacklight() {
		return backlight;
	}

	public void setBacklight(Long backlight) {
		this.backlight = backlight;
	}

	public Long getMax_backlight() {
		return max_backlight;
	}

	public void setMax_backlight(Long max_backlight) {
		this.max_backlight = max_backlight;
	}

	public Long getPixel_rgb_cc() {
		return pixel_rgb_cc;
	}

	public void setPixel_rgb_cc(Long pixel_rgb_cc) {
		this.pixel_rgb_cc = pixel_rgb_cc;
	}

	public Long getModule_rgb_cc() {
		return module_rgb_cc;
	}

	public void setModule_rgb_cc(Long module_rgb_cc) {
		this.module_rgb_cc = module_rgb_cc;
	}

	public Long getEdge_correction() {
		return edge_correction;
	}

	public void setEdge_correction(Long edge_correction) {
		this.edge_correction = edge_correction;
	}

	public String getFault() {
		return fault;
	}

	public void setFault(String fault) {
		this.fault = fault;
	}

	public String getFw_version() {
		return fw_version;
	}

	public void setFw_version(String fw_version) {
		this.fw_version = fw_version;
	}

	public String getFpga_version() {
		return fpga_version;
	}

	public void setFpga_version(String fpga_version) {
		this.fpga_version = fpga_version;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public Long getCurrent_temperature() {
		return current_temperature;
	}

	public void setCurrent_temperature(Long current_temperature) {
		this.current_temperature = current_temperature;
	}

	public String getIsLODError() {
		return isLODError;
	}

	public void setIsLODError(String isLODError) {
		this.isLODError = isLODError;
	}

	public String getIsTemperatureError() {
		return isTemperatureError;
	}

	public void setIsTemperatureError(String isTemperatureError) {
		this.isTemperatureError = isTemperatureError;
	}

	public String getIsVoltageError() {
		return isVoltageError;
	}

	public void setIsVoltageError(String isVoltageError) {
		this.isVoltageError = isVoltageError;
	}

	public String getIsICError() {
		return isICError;
	}

	public void setIsICError(String isICError) {
		this.isICError = isICError;
	}

	public Long getPosition_X() {
		return position_X;
	}

	public void setPosition_X(Long position_X) {
		this.position_X = position_X;
	}

	public Long getPosition_Y() {
		return position_Y;
	}

	public void setPosition_Y(Long position_Y) {
		this.position_Y = position_Y;
	}

	/**
	 * Changes the stored strings, not a copy. For example, a resolution of "1920:1080" becomes
	 * "1920x1080". Null fields are skipped. A second call changes nothing because no ':' is left.
	 */
	public void convertUserFriendlyFormat() {
		if (resolution != null) {
			resolution = resolution.replace(':', 'x');
		}

		if (pitch != null) {
			pitch = pitch.replace(':', 'x');
		}

		if (modules != null) {
			modules = modules.replace(':', 'x');
		}

		if (phy_size != null) {
			phy_size = phy_size.replace(':', 'x');
		}
	}

	public String getIc_fpga() {
		// getIc gives null when ic is unset, the type is unknown or the entry is missing.
		// "1".equals(null) is false, so each of those cases shows as "Not Available", the same as
		// an explicit "0".
		return ("1".equals(this.getIc("fpga")) ? "Available" : "Not Available");
	}

	public String getIc_powerDetectIc() {
		return ("1".equals(this.getIc("power_detect_ic")) ? "Available" : "Not Available");
	}

	public String getIc_13v() {
		return ("1".equals(this.getIc("13v")) ? "Available" : "Not Available");
	}

	public String getVoltage_status_130() {
		// The key is looked up exactly as written. For voltage_status "13:1,5.0:0", this getter
		// gives "Available", getVoltage_status_50 gives "Not Available", and getVoltage_status_42
		// also gives "Not Available" because key "4.2" is absent.
		return ("1".equals(this.getVoltage_status("13")) ? "Available" : "Not Available");
	}

	public String getVoltage_status_50() {
		return ("1".equals(this.getVoltage_status("5.0")) ? "Available" : "Not Available");
	}

	public String getVoltage_status_33() {
		return ("1".equals(this.getVoltage_status("3.3")) ? "Available" : "Not Available");
	}

	public String getVoltage_status_18() {
		return ("1".equals(this.getVoltage_status("1.8")) ? "Available" : "Not Available");
	}

	public String getVoltage_status_12() {
		return ("1".equals(this.getVoltage_status("1.2")) ? "Available" : "Not Available");
	}

	public String getVoltage_status_42() {
		return ("1".equals(this.getVoltage_status("4.2")) ? "Available" : "Not Available");
	}

	public String getLed_open_detection_m1() {
		// The m1 to m6 getters map to zero-based indexes 0 to 5 in the ':'-separated
		// open_detection list.
		return getOpenDetection(0);
	}

	public String getLed_open_detection_m2() {
		return getOpenDetection(1);
	}

	public String getLed_open_detection_m3() {
		return getOpenDetection(2);
	}

	public String getLed_open_detection_m4() {
		return getOpenDetection(3);
	}

	public String getLed_open_detection_m5() {
		return getOpenDetection(4);
	}

	public String getLed_open_detection_m6() {
		return getOpenDetection(5);
	}

	/********** Private Model begin ******************/
	private String getIc(String type) {
		// An unset ic gives null before any splitting.
		if (this.ic == null) {
			return null;
		}
		String ret = null;
		// Entries are chosen by position, not by their key: fpga is entry 0, power_detect_ic is
		// entry 2, 13v is entry 3, and entry 1 is never read. For "fpga:1,x:0,pd:1,v:0", fpga
		// gives "1" and 13v gives "0". An entry with nothing after its ':' splits to one element,
		// so reading [1] throws ArrayIndexOutOfBoundsException.
		String[] icInfo = this.ic.split(",");

		switch (type) {
		case "fpga":
			if (icInfo.length > 0) {
				ret = icInfo[0].split(":")[1];
			}
			break;
		case "power_detect_ic":
			if (icInfo.length > 2) {
				ret = icInfo[2].split(":")[1];
			}
			break;
		case "13v":
			if (icInfo.length > 3) {
				ret = icInfo[3].split(":")[1];
			}
			break;
		// Any other type string falls through and leaves ret null.
		default:
			break;
		}
		return ret;
	}

	private String getOpenDetection(int m) {
		if (this.open_detection == null || this.module_product_number == null)
			return null;
		// Open detection values line up one-to-one with module product numbers. If the counts
		// differ, every module reports null. A missing module_product_number also gives null.
		String[] openDetections = this.open_detection.split(":");
		String[] products = this.module_product_number.split(":");
		if (openDetections.length != products.length) {
			return null;
		}
		// For open_detection "1::0" with three product numbers, m=0 gives "1", m=1 gives null
		// because the value is empty, and m=2 gives "0". String.split drops trailing empty
		// strings, so "1:0:" yields two values. With three product numbers the counts then differ,
		// and every module gives null.
		if (openDetections.length > m && StrUtils.isNotEmpty(openDetections[m])) {
			return openDetections[m];
		} else {
			return null;
		}
	}

	private String getVoltage_status(String type) {
		if (this.voltage_status == null) {
			return null;
		}
		// String.split drops trailing empty strings, so a value made only of commas, such as ",,",
		// gives an empty array, and this method returns null.
		String[] voltageInfo = this.voltage_status.split(",");
		if (voltageInfo.length < 1) {
			return null;
		} else {
			Map<String, String> voltageMap = new HashMap<String, String>();
			// Builds a key-to-value map from the "key:value" entries. Entries with no ':' are
			// skipped. If a key repeats, the last entry wins. An entry like "13:" has no second
			// part, so split(":")[1] throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < voltageInfo.length; ++i) {
				String temp = voltageInfo[i];
				if (temp.indexOf(":") >= 0) {
					voltageMap.put(temp.split(":")[0], temp.split(":")[1]);
				}
			}

			return voltageMap.get(type);
		}
	}

	/********** Private Model end ******************/

	public String getAbl_str() {
		// abl is a Long and is unboxed for the comparison, so a null abl throws
		// NullPointerException. A value of 0 or below gives "OFF". For example, 0 gives "OFF" and
		// 3 gives "ON".
		return this.abl <= 0 ? "OFF" : "ON";
	}

	public String getOn_screen_display() {
		return on_screen_display;
	}

	public void setOn_screen_display(String on_screen_display) {
		this.on_screen_display = on_screen_display;
	}

	public String getModule_product_number() {
		return module_product_number;
	}

	public void setModule_product_number(String product_number) {
		this.module_product_number = product_number;
	}

	public String getModule_date() {
		return module_date;
	}

	public void setModule_date(String module_date) {
		this.module_date = module_date;
	}

	public String getCurrent_temparature_with_f() {
		if (current_temperature != null) {
			// Uses long integer arithmetic and multiplies before dividing, so the fraction is lost
			// only at the division, which truncates toward zero. For example, 25 gives "25℃ (77
			// ℉)", 37 gives 333/5 = 66, then 98 ℉, and -3 gives -27/5 = -5, then 27 ℉.
			return current_temperature + "\u2103 (" + ((current_temperature * 9 / 5) + 32) + " \u2109)";
		} else {
			return null;
		}
	}
}
