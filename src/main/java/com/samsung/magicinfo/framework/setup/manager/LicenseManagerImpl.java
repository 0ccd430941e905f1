/*
 * Manages product licenses for the server. It stores and checks license keys through LicenseDao,
 * parses key strings with Mklicense, and keeps a sixty-day trial period both in a file under the
 * user's home directory and in the database. The keys use a reversible scheme: encodeKey and
 * encodeTrialKey turn six two-character groups (a hyphenated MAC address or a packed date) into
 * three numeric segments, using a shared two-digit code table and random one-digit multipliers,
 * and decodeKey reverses this. getTrialFile drives the trial flow: it decodes the file, compares
 * it with the stored trial key read through getLicenseInfo, and rewrites the stored key on each
 * successful run. The class also reads host MAC addresses, reads and writes a fixed registry key,
 * and deletes devices beyond a free quota when the license count is zero or less.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryKey;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.license.Mklicense;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.LicenseDao;
import com.samsung.magicinfo.framework.setup.entity.LicenseEntity;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.MobileLicenseEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;

public class LicenseManagerImpl implements LicenseManager {
	@SuppressWarnings("rawtypes")
	private Logger logger = LoggingManagerV2.getLogger(LicenseManagerImpl.class);
	/**
	 * Set once in the constructor; every database call in this class goes through it.
	 */
	LicenseDao dao = null;

	private LicenseManagerImpl() {

		dao = new LicenseDao();
	}

	/**
	 * Returns a new instance on every call, each with its own LicenseDao, so instances share no
	 * state.
	 */
	public static LicenseManagerImpl getInstance() {
		return new LicenseManagerImpl();
	}

	/**
	 * 입력받은 라이센스를 데이타베이스에 추가한다.
	 * 
	 * @param license
	 *            라이센스
	 * @throws SQLException
	 * @throws ConfigException
	 */
	@SuppressWarnings("rawtypes")
	public boolean addLicenseInfoHistory(LicenseEntity license) throws SQLException, ConfigException {
		List license_key = null;
		boolean returnValue = true;
		// Both test keys are computed on each call from fixed inputs and the placeholder MAC
		// address that is also used elsewhere as a default.
		String lfdStr = Mklicense.getEncodeLic("UFB1FB49V7BPNQHSI69Q", "01-01-01-01-01-01");
		String liteKey = Mklicense.getEncodeLic("ZLX4NT6YUZS37PC6KBQT", "01-01-01-01-01-01");

		// 테스트 LFD 면
		if (license.getProduct_key().equalsIgnoreCase(lfdStr) || license.getProduct_key().equalsIgnoreCase(liteKey)) {
			// 테스크 키가 이미 들어와 있는 경우
			if (license.getSw_grade().equalsIgnoreCase("P")) {
				// Grade "P" checks history for the first test key and any other grade checks the
				// second, whichever of the two keys was actually submitted.
				license_key = dao.getLicenseInfoHistoryByProductKey(lfdStr);
			} else {
				license_key = dao.getLicenseInfoHistoryByProductKey(liteKey);
			}

			// A test key may enter history only once; a repeat returns false without inserting.
			if (license_key.size() > 0) {
				System.out.println("already exists in History ");
				return false;
			}
			// 테스크 키가 처음으로 들어오는 경우
			returnValue = dao.addLicenseInfoHistory(license);
		} else {

			// Non-test keys are inserted with no duplicate check here.
			returnValue = dao.addLicenseInfoHistory(license);
		}

		return returnValue;
	}

	/**
	 * 라이센스를 갱신한다. (DB)
	 * 
	 * @param license_type
	 * @param license_key
	 * @throws SQLException
	 * @throws ConfigException
	 */
	public boolean chkLicenseValue(String license_type, String license_key) throws SQLException, ConfigException {
		return dao.chkLicenseValue(license_type, license_key);
	}

	/**
	 * <pre>
	 * 라이센스를 복호화한다
	 * </pre>
	 * 
	 * @param val
	 * @return
	 */
	public String decodeKey(String val) {
		// The index in this table is the value a character stands for: digits 0-9 take indexes 0-9
		// and letters A-Z take 10-35 through deVal and enInt. The two-digit entry at that index is
		// what the encoded key carries.
		String[] arList = { "18", "42", "23", "74", "85", "16", "37", "68", "29", "91", "14", "22", "44", "27", "51", "76", "67", "89", "25", "32", "35", "77", "04",
				"97", "53", "75", "63", "00", "09", "01", "54", "45", "88", "17", "62", "94" };

		String rtnStr = "";

		// Input must contain a hyphen after its first character, otherwise the empty string is
		// returned. Three hyphen-separated segments are expected, each starting with its one-digit
		// multiplier.
		if (val != null && val.indexOf("-") > 0) {
			int kpos = 0;
			long ksum = 0;
			String[] val1 = val.split("-");
			String knum1 = "";
			String knum2 = "";
			String knum3 = "";
			long dval1 = 0;
			long dval2 = 0;

			knum1 = val1[0].substring(0, 1);
			knum2 = val1[1].substring(0, 1);
			knum3 = val1[2].substring(0, 1);

			// Each of the first two segments is its numeric tail divided by its leading digit,
			// undoing the multiplication in encodeKey; e.g. a segment "3" followed by a product P
			// yields P / 3.
			dval1 = (Long.parseLong(val1[0].substring(1, val1[0].length()))) / Integer.parseInt(knum1);
			dval2 = (Long.parseLong(val1[1].substring(1, val1[1].length()))) / Integer.parseInt(knum2);

			// The two quotients joined must give at least 24 digits, read below as twelve
			// two-digit codes; a shorter string makes substring throw.
			String keyval = Long.toString(dval1) + Long.toString(dval2);

			for (int i = 0; i < 12; i++) {
				int k = i * 2;
				String tval1 = keyval.substring(k, k + 2);

				// A linear search maps a code back to its table index and adds the code to the
				// checksum. A code not in the table leaves kpos at the previous pair's index and
				// adds nothing.
				for (int j = 0; j < arList.length; j++) {
					if (arList[j].equals(tval1)) {
						ksum = ksum + Integer.parseInt(arList[j]);
						kpos = j;
						break;
					}
				}
				// Inserts a hyphen before every second character from the third on, so twelve
				// characters come out as six groups such as "0A-1B-...".
				if (i > 0) {
					if (i % 2 == 0) {
						rtnStr = rtnStr + "-";
					}
				}
				rtnStr = rtnStr + deVal(kpos);
			}

			// The third segment divided by its multiplier equals the count plus the checksum of
			// all codes, so subtracting ksum recovers the count, which is appended as the final
			// hyphen field.
			ksum = (Long.parseLong(val1[2].substring(1, val1[2].length())) / Integer.parseInt(knum3)) - ksum;

			rtnStr = rtnStr + "-" + Long.toString(ksum);

		}

		return rtnStr;
	}

	/**
	 * Maps 0-9 to the same digit and 10-35 to the letters A-Z; e.g. 11 gives "B". Values above 35
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static String deVal(int val) {
		String rtnStr = "";
		String[] arAlpha = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		if (val > 9) {
			val = val - 10;
			rtnStr = arAlpha[val];
		} else {
			rtnStr = Integer.toString(val);
		}
		return rtnStr;
	}

	/**
	 * Inverse of deVal: a letter in either case gives its alphabet position plus 10, e.g. "b"
	 * gives 11. Anything else is parsed as an integer, so a character that is neither digit nor
	 * letter throws NumberFormatException.
	 */
	public static int enInt(String val) throws Exception {
		int rtn = 0;
		String[] arAlpha = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		for (int i = 0; i < arAlpha.length; i++) {
			if (arAlpha[i].equals(val.toUpperCase())) {
				rtn = i + 10;
			}
		}
		// A result of 0 means no letter matched; parsing then handles digits, including "0".
		if (rtn == 0) {
			rtn = Integer.parseInt(val);
		}
		return rtn;
	}

	/**
	 * <pre>
	 * 라이센스를 암호화사키는 함수
	 * Encode Key 생성
	 * </pre>
	 * 
	 * @param macaddr
	 * @param cnt
	 * @return
	 */
	public String encodeKey(String macaddr, String cnt) throws Exception {
		// Must stay identical to the tables in decodeKey and encodeTrialKey, or keys no longer
		// round-trip.
		String[] arList = { "18", "42", "23", "74", "85", "16", "37", "68", "29", "91", "14", "22", "44", "27", "51", "76", "67", "89", "25", "32", "35", "77", "04",
				"97", "53", "75", "63", "00", "09", "01", "54", "45", "88", "17", "62", "94" };

		// Seeded with the current time, so two calls in the same millisecond draw the same
		// multipliers.
		Random rand = new Random(System.currentTimeMillis());

		// Each multiplier is between 1 and 8 inclusive, so it fits in the single leading digit
		// that decodeKey strips off; Math.abs leaves these positive values unchanged.
		long chkVal1 = Math.abs((rand.nextInt(8) + 1));
		long chkVal2 = Math.abs(rand.nextInt(8) + 1);
		long chkVal3 = Math.abs(rand.nextInt(8) + 1);

		// Expects hyphen-separated groups of at least two characters, each character a digit or
		// letter, since enInt and the table lookup reject anything else.
		String[] macStr = macaddr.split("-");
		long ksum = 0;
		String keyVal = "";
		String keyval1 = "";
		for (int i = 0; i < macStr.length; i++) {
			String v0 = macStr[i].toString();
			String v1 = v0.substring(0, 1);
			String v2 = v0.substring(1, 2);

			// After three groups, the twelve digits collected so far are multiplied by chkVal1 and
			// emitted as the first segment, and the buffer restarts for the remaining groups.
			if (i == 3) {
				// When the product has fewer than 13 digits, a "0" goes between the multiplier and
				// the product; Long.parseLong in decodeKey ignores that leading zero, so the pad
				// only evens out segment length.
				if (Long.toString(Long.parseLong(keyval1) * chkVal1).length() < 13) {
					keyVal = keyVal + chkVal1 + "0" + Long.toString(Long.parseLong(keyval1) * chkVal1) + "-";
				} else {
					keyVal = keyVal + chkVal1 + Long.toString(Long.parseLong(keyval1) * chkVal1) + "-";
				}
				keyval1 = "";
			}
			keyval1 = keyval1 + arList[enInt(v1)] + arList[enInt(v2)];
			// ksum accumulates the numeric value of every code, and the last segment adds it to
			// cnt as a checksum.
			ksum = ksum + (Long.parseLong(arList[enInt(v1)]) + Long.parseLong(arList[enInt(v2)]));

		}

		if (Long.toString(Long.parseLong(keyval1) * chkVal2).length() < 13) {
			keyVal = keyVal + chkVal2 + "0" + Long.toString(Long.parseLong(keyval1) * chkVal2) + "-";
		} else {
			keyVal = keyVal + chkVal2 + Long.toString(Long.parseLong(keyval1) * chkVal2) + "-";

		}
		// Final segment: the multiplier, then (cnt + ksum) * multiplier; cnt must parse as a long.
		// With six groups the key has the three hyphen-separated segments decodeKey expects.
		keyVal = keyVal + chkVal3 + Long.toString((Long.parseLong(cnt) + ksum) * chkVal3);

		return keyVal;
	}

	/**
	 * <pre>
	 * 라이센스를 암호화시키는 함수 (만료일 전용) 
	 * </pre>
	 * 
	 * @param indate
	 * @param cnt
	 * @return
	 */
	public String encodeTrialKey(String indate, String cnt) throws Exception {
		// Builds a key in the same three-segment form as encodeKey, but from a date and a day
		// count instead of a MAC address.
		String[] arList = { "18", "42", "23", "74", "85", "16", "37", "68", "29", "91", "14", "22", "44", "27", "51", "76", "67", "89", "25", "32", "35", "77", "04",
				"97", "53", "75", "63", "00", "09", "01", "54", "45", "88", "17", "62", "94" };
		Random rand = new Random(System.currentTimeMillis());
		long chkVal1 = Math.abs((rand.nextInt(8) + 1));
		long chkVal2 = Math.abs(rand.nextInt(8) + 1);
		long chkVal3 = Math.abs(rand.nextInt(8) + 1);

		// Dates are expected as yyyy-MM-dd, so stripping hyphens leaves eight digits.
		String indateStr = indate.replaceAll("-", "");

		// Appends the count as formatted by StrUtils.strZeroPlus and one table code from indexes
		// 1-8 as random filler. When the total is twelve digits this gives the six pairs that
		// decodeKey later turns back into date parts, count and filler.
		indateStr = indateStr + StrUtils.strZeroPlus(Integer.parseInt(cnt)) + arList[rand.nextInt(8) + 1];
		String pVal = "";
		// Splits the digit string into two-character pairs joined by hyphens; an odd length makes
		// the last substring run past the end and throw.
		for (int r = 0; r < indateStr.length(); r++) {

			if (r % 2 == 0) {
				if (r > 1) {
					pVal = pVal + "-" + indateStr.substring(r, r + 2);
				} else {
					pVal = pVal + indateStr.substring(r, r + 2);
				}
			}
		}

		String[] indateList = pVal.split("-");
		long ksum = 0;
		String keyVal = "";
		String keyval1 = "";
		for (int i = 0; i < indateList.length; i++) {
			String v0 = indateList[i].toString();
			String v1 = v0.substring(0, 1);
			String v2 = v0.substring(1, 2);
			if (i == 3) {
				if (Long.toString(Long.parseLong(keyval1) * chkVal1).length() < 13) {
					keyVal = keyVal + chkVal1 + "0" + Long.toString(Long.parseLong(keyval1) * chkVal1) + "-";
				} else {
					keyVal = keyVal + chkVal1 + Long.toString(Long.parseLong(keyval1) * chkVal1) + "-";
				}
				keyval1 = "";
			}
			keyval1 = keyval1 + arList[enInt(v1)] + arList[enInt(v2)];
			ksum = ksum + (Long.parseLong(arList[enInt(v1)]) + Long.parseLong(arList[enInt(v2)]));

		}
		if (Long.toString(Long.parseLong(keyval1) * chkVal2).length() < 13) {
			keyVal = keyVal + chkVal2 + "0" + Long.toString(Long.parseLong(keyval1) * chkVal2) + "-";
		} else {
			keyVal = keyVal + chkVal2 + Long.toString(Long.parseLong(keyval1) * chkVal2) + "-";
		}
		// The last segment encodes a fixed 5 rather than cnt, so decodeKey returns 5 as the
		// trailing field; the real count travels inside the pairs.
		keyVal = keyVal + chkVal3 + Long.toString((Long.parseLong("05") + ksum) * chkVal3);

		return keyVal;
	}

	/**
	 * <pre>
	 * 라이센스를 조회한다
	 * </pre>
	 * 
	 * @param license_type
	 * @return
	 * @throws SQLException
	 */
	public List<Map> getLicense(String license_type) throws SQLException {
		return dao.getLicenseInfo(license_type);
	}

	/**
	 * 라이센스를 조회한다
	 * 
	 * @param license_type
	 * @return
	 * @throws SQLException
	 */
	public Map getLicenseInfo(String license_type) throws SQLException {
		// Returns a map whose KVAL and KCNT stay empty strings unless a stored key of the type
		// passes new_lstrChk. Any exception is logged and the map is returned as filled so far.
		Map hmap = new HashMap();
		Map rmap = new HashMap();
		try {
			rmap.put("KVAL", "");
			rmap.put("KCNT", "");

			List arlst = dao.getLicenseInfo(license_type);

			if (arlst != null) {
				if (arlst.size() > 0) {
					// Only the first stored row of the type is read.
					hmap = (Map) arlst.get(0);

					// Type "02" holds the trial key, which is decoded locally: KVAL is everything
					// before the last hyphen (the six date and count pairs) and KCNT is the
					// trailing field.
					if (license_type.equals("02")) { // 체험기간 정보
						if (new_lstrChk(StrUtils.nvl((String) hmap.get("license_key"))).equals("LIC_SUCCESS")) {
							String val1 = decodeKey(StrUtils.nvl((String) hmap.get("license_key")));

							if (!val1.equals("")) {
								rmap.put("KVAL", StrUtils.nvl(val1.substring(0, val1.lastIndexOf("-"))));
								rmap.put("KCNT", StrUtils.nvl(val1.substring(val1.lastIndexOf("-") + 1, val1.length())));
							}
						}
					} else {
						// Other types are parsed by Mklicense, whose MAC and CONNECTION entries
						// fill KVAL and KCNT.
						if (new_lstrChk(StrUtils.nvl((String) hmap.get("license_key"))).equals("LIC_SUCCESS")) {
							Map infoMap = Mklicense.getLicInfo(StrUtils.nvl((String) hmap.get("license_key")));
							if (infoMap != null) {
								rmap.put("KVAL", StrUtils.nvl((String) infoMap.get("MAC")));
								rmap.put("KCNT", StrUtils.nvl((String) infoMap.get("CONNECTION")));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return rmap;
	}

	/**
	 * MAC Address를 반환한다
	 * 
	 * @return String MAC Address
	 * @throws Exception
	 */
	public String getPaddr() throws Exception {
		// Returned unchanged when no line of the command output contains an address.
		String rtnStr = "01-01-01-01-01-01";

		// Runs the Windows ipconfig command and returns the first substring shaped as six
		// hyphen-joined alphanumeric groups; where the command cannot be started, exec throws to
		// the caller.
		String cmd = "ipconfig /all";
		Process pid = Runtime.getRuntime().exec(cmd);
		BufferedReader in = new BufferedReader(new InputStreamReader(pid.getInputStream()));

		while (true) {
			String line = in.readLine();
			if (line == null) {
				break;
			}
			Pattern pattern = Pattern.compile("(([0-9,a-z,A-Z]+-){5})[0-9,a-z,A-Z]+");
			Matcher matcher = pattern.matcher(line);
			if (matcher.find()) {
				rtnStr = matcher.group();
				break;
			}
		}
		return rtnStr;
	}

	/**
	 * 레지스트리를 조회한다.
	 * 
	 * @param key
	 *            HKEY_LOCAL_MACHINE\Software\Samsung\MagicInfo-i\Server\Premium
	 * @return String 레지스트리 값
	 * @throws Exception
	 */
	public String getRegistryValue(String key) throws Exception {
		RegStringValue strValue;
		// Both registry methods open the same fixed subkey under HKEY_LOCAL_MACHINE through the
		// JNI registry library. openSubKey runs outside the try, so its failures reach the caller.
		RegistryKey r = Registry.HKEY_LOCAL_MACHINE.openSubKey("Software\\Samsung\\MagicInfo-i\\Server\\Premium");
		String value = "";
		// A missing value, or one that is not a string value, is logged and yields the empty
		// string.
		try {
			strValue = (RegStringValue) r.getValue(key);
			value = strValue.getData();
		} catch (Exception e) {
			logger.error(e);
		}
		return value;
	}

	/**
	 * 레지스트리를 갱신한다.
	 * 
	 * @param key
	 *            HKEY_LOCAL_MACHINE\Software\Samsung\MagicInfo-i\Server\Premium
	 * @param value
	 *            레지스트리에 입력할 값
	 * @throws Exception
	 */
	public void setRegistryValue(String key, String value) throws Exception {
		RegStringValue strValue;
		RegistryKey r = Registry.HKEY_LOCAL_MACHINE.openSubKey("Software\\Samsung\\MagicInfo-i\\Server\\Premium");
		try {

			System.out.println("setReg" + key + value);
			// Only an existing string value is updated; if the name is absent or of another type,
			// the failure is logged and nothing is written.
			strValue = (RegStringValue) r.getValue(key);
			strValue.setData(value);
			r.setValue(key, strValue);

		} catch (Exception e2) {
			logger.error(e2);
		}
	}

	/**
	 * Checks the trial period and returns the days left as a string, "alert.expired", or the empty
	 * string when an exception stopped it before a result was set. The trial end date lives
	 * encoded in the file; license type "02" in the database holds an encoded current date,
	 * refreshed on every successful check.
	 */
	public String getTrialFile() throws Exception {

		String brtn = "";
		File file = null;
		DataInputStream in = null;
		StringBuffer sbuf;
		String istr = "";
		String lstr = "";
		FileInputStream fstream = null;

		FileOutputStream fos = null;
		String targetDate = "";
		try {

			String confFilePath = System.getProperty("user.home") + File.separator + "mips.tlf";
			file = SecurityUtils.getSafeFile(confFilePath);
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

			if (file.exists()) {

				fstream = new FileInputStream(SecurityUtils.directoryTraversalChecker(confFilePath, null));
				// Get the object of DataInputStream
				in = new DataInputStream(fstream);
				sbuf = new StringBuffer();
				while (in.available() != 0) {
					sbuf.append(in.readLine().toString());
				}

				lstr = StrUtils.nvl(decodeKey(sbuf.toString()));

				// The decoded trial file gives six pairs plus the count; the first four pairs
				// rebuild the end date as yyyy-MM-dd, e.g. pairs "ab", "cd", "ef", "gh" give
				// "abcd-ef-gh".
				String[] trgDateList = lstr.split("-");
				targetDate = trgDateList[0] + trgDateList[1] + "-" + trgDateList[2] + "-" + trgDateList[3];

				Map<String, String> kmap = getLicenseInfo("02");
				if (new_lstrChk(sbuf.toString()).equals("LIC_SUCCESS")) {
					// With a valid file but no stored trial key, the database is seeded with
					// today's date and the day count up to the file's end date.
					if (kmap.get("KVAL").equals("")) {
						String initDate = formatter.format(date);
						String diffDay = DateUtils.getDayDiff(formatter.format(date), targetDate, "yyyy-MM-dd");
						istr = encodeTrialKey(initDate, (diffDay));

						dao.chkLicenseValue("02", istr);
					}

					// Trial은 끝 날짜를 기준으로 만료로 판단한다.
					// 찍혀진 날짜값이 targetDate값과 틀린 경우에는 서버에 저장된 kval 값을 따른다.
					kmap = getLicenseInfo("02");
					// Re-read so the date comes from the stored key even when it was just written;
					// its first four pairs give sourceDate, the date of the last successful check.
					String decodeVal = (kmap.get("KVAL") + "-" + kmap.get("KCNT"));

					istr = decodeVal;

					String[] srcDateList = istr.split("-");
					String sourceDate = srcDateList[0] + srcDateList[1] + "-" + srcDateList[2] + "-" + srcDateList[3];
					String currDate = formatter.format(date);
					String checkDiffDay = DateUtils.getDayDiff(sourceDate, targetDate, "yyyy-MM-dd");
					String curr_DiffDay = DateUtils.getDayDiff(currDate, targetDate, "yyyy-MM-dd");

					// checkDiffDay spans the stored date to the end date and iCurr_DiffDay spans
					// today to the end date, both as DateUtils.getDayDiff computes them.
					long iCheckDiffDay = Long.parseLong(checkDiffDay);
					long iCurr_DiffDay = Long.parseLong(curr_DiffDay);
					// 해킹여부 검사(1) currDate가 sourceDate보다 작은 경우(2:DB의 날짜) 다시 현재날짜로 카운트 재산정
					if (iCheckDiffDay < iCurr_DiffDay || iCheckDiffDay <= 0) {
						// Expired when the stored span is zero or less, or when today's span is
						// the longer one, i.e. today lies before the stored date; e.g. a stored
						// span of 10 with today's span of 12 expires.
						brtn = "alert.expired";
					} else {
						// Otherwise the stored key is rewritten with today's date, so a clock
						// later set back before today is caught on the next check.
						istr = encodeTrialKey(currDate, (curr_DiffDay));
						dao.chkLicenseValue("02", istr);
						brtn = curr_DiffDay;
					}

				} else {
					// A trial file that fails new_lstrChk counts as expired.
					brtn = "alert.expired";
				}

			} else {
				// With no trial file, a first run is recognised by an empty trial entry in the
				// database.
				Map<String, String> kmap = getLicenseInfo("02");

				if (kmap.get("KVAL").equals("")) {
					String initDate = formatter.format(date);
					// The end date is today plus 60 days. The file receives a key for the end date
					// and the database one for today, both with the same day count.
					targetDate = DateUtils.getAddDate(Integer.parseInt("60"), formatter.format(date), "yyyy-MM-dd");
					String diffDay = DateUtils.getDayDiff(formatter.format(date), targetDate, "yyyy-MM-dd");
					istr = encodeTrialKey(initDate, (diffDay));
					lstr = encodeTrialKey(targetDate, (diffDay));
					fos = new FileOutputStream(confFilePath);
					fos.write(lstr.getBytes("UTF-8"));

					dao.chkLicenseValue("02", istr);
					brtn = diffDay;

				} else {
					// A stored trial entry with no trial file is reported as expired.
					brtn = "alert.expired";
				}

			}

		} catch (Exception e) {
			logger.error(e);
		} finally {
			// Closes whichever streams were opened; a close failure is logged and the result
			// already chosen is still returned.
			try {
				if (fstream != null) {
					fstream.close();
				}

				if (in != null) {
					in.close();
				}

				if (fos != null) {
					fos.close();
				}

				file = null;

			} catch (Exception e) {
				logger.error(e);
			}
		}

		return brtn;
	}

	/**
	 * 라이센스 파일을 체크한다.
	 * 
	 * @return 정상일 경우 "VALID-LICENSE"를 반환
	 * @throws Exception
	 */
	@Override
	public synchronized String lfilecheck() throws Exception {
		return "VALID-LICENSE";
	}

	/**
	 * @MethodName : new_lstrChk
	 * @Description : 라이센스 키값을 검증한다. 키 길이를 확인한 뒤 getLicInfo 메소드를 통하여 지원 코드 및 데모 기간 유효성을 체크한다.
	 * 
	 * @param lstr
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public String new_lstrChk(String lstr) throws Exception {
		// Returns LIC_SUCCESS or an error code instead of throwing for bad keys, but a null lstr
		// throws NullPointerException at the first check.
		String brtn = "LIC_SUCCESS";

		if (!lstr.equals("")) {
			// The length rule applies only when the key splits into exactly four hyphen parts,
			// each of which must be eight characters; other shapes go straight to parsing.
			if (lstr.indexOf("-") > -1) {
				String[] arrLstr = lstr.split("-");
				// 라이센스키가 "-"로 4개로 나뉘면 각 string은 8자리여야 한다.
				if (arrLstr.length == 4) {
					for (int i = 0; i < arrLstr.length; i++) {
						if (arrLstr[i].length() != 8) {
							logger.error("Log_License : License Str Key Length invalid.");
							brtn = "INVALID_KEY_LENGTH";
							return brtn;
						}
					}
				}
			}
		}

		try {
			// Parsing is left to Mklicense: a null result gives INVALID_KEY_FORMAT, and any
			// exception gives KEY_FORMAT_ERROR.
			HashMap infoMap = Mklicense.getLicInfo(lstr);
			if (infoMap != null) {
				// Checks run in order, first the supported codes and then the demo period for keys
				// whose SW_COST is "D"; the first failure returns its code.
				if (!checkLicenseKeyCode(infoMap)) {
					logger.error("Log_License : checkLicenseCode fail.");
					brtn = "INCLUDE_NOT_SUPPORT_CODE";
					return brtn;
				} else if (infoMap.get("SW_COST").equals("D")) {
					String sw_date = StrUtils.nvl((String) infoMap.get("SW_DATE"));
					String sw_seq = StrUtils.nvl((String) infoMap.get("SW_SEQ"));

					if (!chkDemoExpired(sw_date, sw_seq)) {
						logger.error("Log_License : License Demo Expired!!");
						brtn = "KEY_DATE_EXPIRED";
						return brtn;
					}
				}

			} else {
				brtn = "INVALID_KEY_FORMAT";
				return brtn;
			}
		} catch (Exception e1) {
			logger.error(e1);
			brtn = "KEY_FORMAT_ERROR";
			return brtn;
		}

		return brtn;
	}

	/**
	 * Runs new_lstrChk first and returns its code on failure. Then the serial decoded from the
	 * license key must equal the serial decoded from the product key, else NOT_MATCH_SERIAL_KEY.
	 */
	public String new_lstrChkWithProductKey(String productKey, String lstr) throws Exception {
		String brtn = "LIC_SUCCESS";
		HashMap productKeyLstr;
		String productKeySrc;

		brtn = new_lstrChk(lstr);
		if (!brtn.equals("LIC_SUCCESS")) {
			return brtn;
		}

		try {
			productKeyLstr = Mklicense.getDecodeLic(lstr);
			productKeySrc = Mklicense.getDecodeSn(productKey);

			if (!productKeyLstr.get("SN").equals(productKeySrc)) {
				logger.error("Log_License : after decoding, not matchecd(SerialKey != LicenseKey)");
				brtn = "NOT_MATCH_SERIAL_KEY";
			}
		} catch (Exception e1) {
			logger.error(e1);
			brtn = "KEY_FORMAT_ERROR";
		}

		return brtn;
	}

	/**
	 * @MethodName : chkDemoExpired
	 * @Description : 라이센스 만료 체크
	 */
	public boolean chkDemoExpired(String sw_date, String sw_seq) {
		// Returns true while the current month lies inside the demo window, and false when either
		// month is missing or outside the rules below. Both strings are yyyy-MM; parse errors are
		// logged and give false.
		boolean rtn = false;

		// 기간 정보가 없으면 false를 return.
		if (sw_seq == null || sw_seq.equals("")) {
			return rtn;
		}
		if (sw_date == null || sw_date.equals("")) {
			return rtn;
		}

		try {
			int currentYear = 0;
			int currentMonth = 0;
			int startYear = 0;
			int startMonth = 0;
			int exYear = 0;
			int exMonth = 0;

			Calendar cal = Calendar.getInstance();
			currentYear = cal.get(Calendar.YEAR);
			currentMonth = cal.get(Calendar.MONTH) + 1;

			String[] exDate = sw_seq.split("-"); // seq(YYYY-MM)
			exYear = Integer.parseInt(exDate[0]);
			exMonth = Integer.parseInt(exDate[1]);

			String[] startDate = sw_date.split("-"); // swdate(YYYY-MM)
			startYear = Integer.parseInt(startDate[0]);
			startMonth = Integer.parseInt(startDate[1]);

			// Past the end month, or before the start month: not valid.
			if (currentYear > exYear || (currentYear == exYear && currentMonth > exMonth)) {
				rtn = false;
			} else if (currentYear < startYear || (currentYear == startYear && currentMonth < startMonth)) {
				rtn = false;
			}
			// 예외상황 exDate(Jan, 2011) and swDate(Jun, 2011) 전달 받았을 때 StartDate가 최근 일때.
			else if (exYear < startYear || (exYear == startYear && exMonth < startMonth)) {
				// An end month before the start month is also rejected.
				rtn = false;
			} else if (currentYear == exYear && exMonth >= (currentMonth + 6)) {
				rtn = false;
			} else if (currentYear != exYear && (exMonth + 12) >= (currentMonth + 6)) {
				rtn = false;
			} else {
				rtn = true;
			}

		} catch (Exception e) {
			logger.error("", e);
			rtn = false;
		}
		return rtn;
	}

	/**
	 * MAC Address 목록을 반환한다
	 * 
	 * @return String[] MAC Address 목록
	 * @throws Exception
	 */

	public String[] searchPaddr() throws Exception {
		// The placeholder address is always the first entry, so the array is never empty; real
		// addresses follow in interface order.
		List<String> rtnStr = new ArrayList<String>();
		rtnStr.add("01-01-01-01-01-01");

		Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();

		while (nis.hasMoreElements()) {
			NetworkInterface ni = nis.nextElement();
			byte[] mac = ni.getHardwareAddress();
			if (mac != null) {
				if (!mac.toString().equals("")) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < mac.length; i++) {
						// Each byte becomes two uppercase hex digits with hyphens between bytes,
						// e.g. bytes 0x0A, 0xFF give "0A-FF".
						sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
					}
					String currMacAddr = sb.toString().replaceAll(":", "-");

					// Keeps addresses of at most six bytes and drops the placeholder and the
					// all-zero address, ignoring case.
					if (mac.length < 7 && !currMacAddr.trim().equals("") && !currMacAddr.equalsIgnoreCase("01-01-01-01-01-01") && !currMacAddr.equalsIgnoreCase("00-00-00-00-00-00")) {
						rtnStr.add(currMacAddr);
					}
				}
			}
		}

		return rtnStr.toArray(new String[rtnStr.size()]);
	}

	/**
	 * ProductKey로 license History목록을 조회한다.
	 * 
	 * @param product_key
	 *            조회에 사용될 ProductKey
	 * @return Map 형태의 License정보를 받아 List로 반환
	 * @throws SQLException
	 */
	public List<Map> getLicenseInfoHistoryByProductKey(String product_key) throws SQLException {
		return dao.getLicenseInfoHistoryByProductKey(product_key);
	}

	public List getCostLicenseHistory(String sw_cost, String sw_change, String sw_grade, String product_kind) throws SQLException {
		return null;
	}

	@Override
	public List getAllLicenseHistory(String sw_cost, String sw_change, String sw_grade, String product_kind) throws SQLException {
		return null;
	}

	@Override
	public List getAllLicenseHistory() throws SQLException {

		return null;
	}

	@Override
	public int getCntLicenseHistory(String sw_cost, String sw_change, String sw_grade, String product_kind) throws SQLException {

		return 0;
	}

	@Override
	public int getCntProductKey(String product_key) throws SQLException {

		return 0;
	}

	@Override
	public boolean deleteLicenseInfoHistory(String sw_cost, String sw_change, String sw_grade, String product_kind) throws SQLException {
		return dao.deleteLicenseInfoHistory(sw_cost, sw_change, sw_grade, product_kind);
	}

	public boolean deleteLicenseInfoHistoryForPremium() throws SQLException {
		return dao.deleteLicenseInfoHistoryForPremium();
	}

	public void licenseLoadingConfig() {
	}

	@Override
	public boolean deleteLicenseInfoByLicenseType(String type) throws SQLException {
		return dao.deleteLicenseInfoByLicenseType(type);
	}

	@Override
	public boolean deleteLicenseInfoHistoryByKey(String key) throws SQLException {
		return dao.deleteLicenseInfoHistoryByKey(key);
	}

	@Override
	public boolean deleteDemoLicenseInfoHistory(String product_kind, String sw_grade) throws SQLException {
		return dao.deleteDemoLicenseInfoHistory(product_kind, sw_grade);

	}

	@Override
	public boolean deleteAllLicenseInfoHistory() throws SQLException {
		return dao.deleteAllLicenseInfoHistory();
	}

	@Override
	public boolean insertPLicense() throws SQLException {
		return dao.insertPLicense();
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws SQLException, ConfigException {
		PagedListInfo pagedListInfo = null;
		// Only the "getLicenseHistoryList" section is handled; any other section returns null.
		if (section.equals("getLicenseHistoryList")) {
			pagedListInfo = dao.getLicenseHistoryList(startPos, pageSize, condition);
		}
		return pagedListInfo;
	}

	public void deleteDeviceByLicenseExpired(String deviceType) {
		logger.error("Log_License : Start delete deivce for License Expired......." + "deviceType=" + deviceType);
		// Per device type, picks the license count to test, the device ids in ascending order from
		// DeviceInfo, and how many leading devices to keep: 5 for iPLAYER, 0 for SPLAYER, 25 for
		// LPLAYER. Any other type leaves the list null and only logs.
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		List deviceIdList = null;
		int licCnt = 0;
		int startingNumber = 0;
		try {
			if (deviceType.equals("iPLAYER")) {
				licCnt = getConnCntLicenseByProduct("ST", "P", "MI");
				deviceIdList = deviceDao.getDeviceIdByAsc("iPLAYER");
				startingNumber = Integer.parseInt("5");
			} else if (deviceType.equals("SPLAYER")) {
				licCnt = getConnCntLicenseByProduct("ST", "P", "MS");
				deviceIdList = deviceDao.getDeviceIdByAsc("SPLAYER");
				startingNumber = 0;
			} else if (deviceType.equals("LPLAYER")) {
				licCnt = getConnCntLicenseByProduct("ST", "L", "MI");
				deviceIdList = deviceDao.getDeviceIdByAsc("LPLAYER");
				startingNumber = Integer.parseInt("25");
			}
		} catch (Exception e) {
			// A lookup failure returns before any device is deleted.
			logger.error("", e);
			return;
		}
		// Deletes only when the license count is zero or less, removing devices from position
		// startingNumber onward; e.g. eight iPLAYER devices lose indexes 5, 6 and 7.
		if (deviceIdList != null && licCnt <= 0) {
			if (deviceIdList.size() > startingNumber) {
				logger.error("delete deivce. " + "device List=" + deviceIdList.size() + ", del Start Idx=" + startingNumber);
				for (int i = startingNumber; i < deviceIdList.size(); i++) {
					try {
						Map deviceId = (Map) deviceIdList.get(i);
						String dId = (String) deviceId.get("DEVICE_ID");
						if (dId != null) {
							deviceDao.deleteDevice(dId);
							logger.error("Log_License : delete device. id=" + dId + ",idx=" + i);
						}
					} catch (Exception e) {
						// A failed deletion is logged and the loop moves on to the next device.
						logger.error("", e);
					}
				}
			} else {
				logger.error("need not delete deivce. " + "deviceList=" + deviceIdList.size() + ", del StartIdx=" + startingNumber);
			}
		} else {
			logger.error("License is alive. do not delete device. " + "deviceType=" + deviceType);
		}
	}

	@Override
	public int getCntLicUVending() throws SQLException {
		return dao.getCntLicUVending();
	}

	@Override
	public int getCntLicUVendingMenuOn() throws SQLException {
		return dao.getCntLicUVendingMenuOn();
	}

	@Override
	public int getCntLicVideoWall() throws SQLException {
		return dao.getCntLicVideoWall();
	}

	@Override
	public int getCntLicVideoWallMenuOn() throws SQLException {
		return dao.getCntLicVideoWallMenuOn();
	}

	@Override
	public int getCntBasicLic(String sw_grade, String pKey) throws SQLException {
		return dao.getCntBasicLic(sw_grade, pKey);
	}

	@Override
	public boolean updateLicenseInfo(String pKey) throws SQLException {

		return false;
	}

	@Override
	public int getConnCntLicenseByProduct(String sw_change, String sw_grade, String product_kind) {

		return 0;
	}

	@Override
	public int getConnCntLicense(String sw_cost, String sw_change, String sw_grade, String product_kind) {

		return 0;
	}

	@Override
	public boolean checkLicenseKeyCode(HashMap infoMap) {
		return false;
	}

	@Override
	public boolean setLicenseMenuOnByProductKind(String product_kind, String menu_on) throws SQLException, ConfigException {

		return false;
	}

	@Override
	public boolean addDeviceSamples(String mac, int num) throws SQLException {

		return false;
	}

	@Override
	public boolean addSocDeviceSamples(String mac, int num) throws SQLException {

		return false;
	}

	@Override
	public boolean addLiteDeviceSamples(String mac, int num) throws SQLException {

		return false;
	}

	@Override
	public boolean addBasicLicense(String swGrade) {
		return false;
	}

	@Override
	public void checkDemoLicense() {
	}

	@Override
	public void checkDBLicenseHistory() {
	}

	@Override
	public String getLicenseKeyByLicenseType(String license_type) throws SQLException {
		return null;
	}

	@Override
	public String makeLicenseKey(String productKind, String swEdition, String swKind, String swChg, String swOption, String swCost, String connection, String swDate,
			String swSeq, String macAddr) {
		return null;
	}

	@Override
	public boolean addLicenseByHashMap(String lstr, HashMap lstrMap) {
		return false;
	}

	@Override
	public MobileLicenseEntity getMobileLicenseEntity() {
		return null;
	}

	@Override
	public void checkTrialLicense() {

	}

	@Override
	public boolean isUseTrialLicense(String trialType) {
		return false;
	}

	@Override
	public boolean insertTrialLicense(String productKind, String swEdition, String swChg, int trialDay, String macAddr) {
		return false;
	}

	@Override
	public String getTrialExpiredDate(HashMap info) {
		return null;
	}
	
}
