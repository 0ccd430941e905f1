package com.samsung.magicinfo.protocol.util.mo;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.compiler.MOCompileException;
import com.samsung.magicinfo.protocol.compiler.MOFiles;
import com.samsung.magicinfo.protocol.compiler.MultiConfigFileGenerator;
import com.samsung.magicinfo.protocol.compiler.ValidateResult;
import com.samsung.magicinfo.protocol.compiler.ws.WSMOCompiler;
import com.samsung.magicinfo.protocol.repository.MORepository;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.Logger;

/**
 * MOManager 인터페이스 구현 클래스
 * MO관련 파일들 경로 및 모델명 정보를 저장하고 있는 config file을 관리하고,
 * 해당 파일 경로들로 WSMOCompiler를 생성하여 컴파일을 수행한 뒤
 * 그 결과와 MOTree, MOConstraints 경로를 CompileResult로 반환한다.
 */
public class WSMOManager implements MOManager {

	private static Logger logger = LoggingManagerV2.getLogger(WSMOManager.class);

	public static final String CONFIG_FILE_PATH_KEY = "mo.files.path";
	public static final String COMPILE_FILE_SAVE_PATH_KEY = "mo.files.upload.savepath";

	private static volatile WSMOManager instance = null;

	private File configFile;
	private Properties configProps;

	private WSMOManager() throws Exception {

		String configFileDir = CommonConfig.get(COMPILE_FILE_SAVE_PATH_KEY);
		File dir = SecurityUtils.getSafeFile(configFileDir); 
		// The result of mkdir is ignored, so an existing directory is not an error; only the last
		// path element is created.
		boolean fSuccess = dir.mkdir();

		// 입력받은 경로에 config 파일이 없으면 생성한다.
		String configFilePath = CommonConfig.get(CONFIG_FILE_PATH_KEY);
		configFile = SecurityUtils.getSafeFile(configFilePath); 
		// createNewFile leaves an existing file untouched, so stored properties survive a restart;
		// an empty new file loads as an empty Properties.
		fSuccess = configFile.createNewFile();

		configProps = new Properties();

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(configFile);

			configProps.load(fis);
		} finally {
			if(fis!=null) {
				try {
					fis.close();
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		}
		// Builds the repository singleton up front so the later refresh calls in the setters find
		// it ready.
		MORepository.getInstance();
	}

	public static WSMOManager getInstance() throws Exception {

		// Double-checked locking; the volatile field makes the fully built instance visible to
		// other threads once assigned.
		if(instance == null){
			synchronized (WSMOManager.class) {
				if(instance == null){
					instance = new WSMOManager();
				}
			}
		}

		return instance;
	}

	/**
	 * MO관련 파일들의 config 파일로부터 configProps를 재설정한다.
	 *
	 */
	private void refresh() {
		FileInputStream fis = null;
	
		try {
			// The old Properties is discarded before loading; if the read fails, configProps stays
			// a new empty object and later lookups return null instead of stale values.
			configProps = null;
			configProps = new Properties();
			fis = new FileInputStream(configFile);
			configProps.load(fis);
			if(fis!=null) fis.close();
		} catch (Exception e) {
			try {
				if(fis!=null) fis.close();
			} catch (Exception ex) {
				logger.error("", ex);
			}
		} finally {
			try {
				if(fis!=null) fis.close();
			} catch (Exception ex) {
				logger.error("", ex);
			}
		}
	}

	/**
	 * MO관련 파일들의 config 파일의 모델명 부분에 import파일경로(IFP)를 추가한다.
	 * 새 import property의 인덱스를 할당받고, 해당 값을 지정한다.
	 * @param model 모델명
	 * @param importedFilePath import파일경로
	 */
	@Override
	public boolean addImportedFilePath(String model, String importedFilePath)
			throws Exception {

		// Each call opens its own generator on the config file and closes it in finally, so the
		// file is never left open across calls.
		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			// A negative index means no import slot was assigned, and nothing is written.
			int index = multiConfigFileGenerator.addImportProperty(model);
			if(index < 0) {
				multiConfigFileGenerator.close();
				return false;
			}
			// Key form is "<model>.ifp.<index>", for example "A.ifp.2"; generateMOFiles and
			// delImportedFilePath rely on this same form.
			String key = model + ".ifp." + index;
			boolean isSuccess = multiConfigFileGenerator.set(key, importedFilePath);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	@Override
	public boolean addMOFilePath(String model, String moFilePath)
			throws Exception {
		return false;
	}

	@Override
	public boolean addMONodeConstraintsFilePath(String model,
			String moNodeConstraintsFilePath) throws Exception {
		return false;
	}

	@Override
	public boolean addMOSchemaPath(String model, String moSchemaPath)
			throws Exception {
		return false;
	}

	@Override
	public boolean addMOTreeFilePath(String model, String moTreeFilePath)
			throws Exception {
		return false;
	}

	@Override
	public boolean addTypeSchemaPath(String model, String typeSchemaPath)
			throws Exception {
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일에 저장되어 있는 해당 모델의 MO와 관련된 파일 경로들 중 해당 인덱스의 IFP를 제거한다.
	 * @param model 모델명
	 */
	@Override
	public boolean delImportedFilePath(String model, int index)
			throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".ifp." + index;
			boolean isSuccess = multiConfigFileGenerator.removeProperty(model, key);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일에 저장되어 있는 해당 모델의 MO와 관련된 파일 경로들 중 MFP를 제거한다.
	 * @param model 모델명
	 */
	@Override
	public boolean delMOFilePath(String model) throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".mfp";
			// Deletion writes an empty value instead of removing the key, so the property stays
			// and reads back as "".
			boolean isSuccess = multiConfigFileGenerator.set(key, "");
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일에 저장되어 있는 해당 모델의 MO와 관련된 파일 경로들 중 MOC를 제거한다.
	 * @param model 모델명
	 */
	@Override
	public boolean delMONodeConstraintsFilePath(String model)
			throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".moc";
			boolean isSuccess = multiConfigFileGenerator.set(key, "");
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일에 저장되어 있는 해당 모델의 MO와 관련된 파일 경로들 중 MSP를 제거한다.
	 * @param model 모델명
	 */
	@Override
	public boolean delMOSchemaPath(String model) throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".msp";
			boolean isSuccess = multiConfigFileGenerator.set(key, "");
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일에 저장되어 있는 해당 모델의 MO와 관련된 파일 경로들 중 MOT를 제거한다.
	 * @param model 모델명
	 */
	@Override
	public boolean delMOTreeFilePath(String model) throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".mot";
			boolean isSuccess = multiConfigFileGenerator.set(key, "");
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일에 저장되어 있는 해당 모델의 MO와 관련된 파일 경로들 중 TSP를 제거한다.
	 * @param model 모델명
	 */
	@Override
	public boolean delTypeSchemaPath(String model) throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".tsp";
			boolean isSuccess = multiConfigFileGenerator.set(key, "");
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}


	/**
	 * config 파일을 다시 읽은 후, 파라미터로 입력받은 모델명을 키값으로 MO와 관련된 파일 경로들을 get하여
	 * MOFiles 객체를 생성한다.
	 * @param model 모델명
	 */
	@Override
	public MOFiles getMOFiles(String model) throws Exception {

		// Reloads the file first so the result reflects changes written through other generator
		// instances.
		refresh();
		return generateMOFiles(model);
	}

	@Override
	public List<MOFiles> getMOFilesList() throws Exception {

		refresh();

		List<String> modelList = new ArrayList<String>();
		List<MOFiles> moFilesList = new ArrayList<MOFiles>();;

		Enumeration<?> e = configProps.propertyNames();

		String model = null;

		while (e.hasMoreElements()) {
			// The same model can be returned for several property names, so modelList may hold
			// duplicates and the result then holds one MOFiles per occurrence.
			model = parseModel((String)e.nextElement());
			if(model != null) { 
				modelList.add(model);
			}
		}

		MOFiles moFiles = null;

		for(int i=0 ; i< modelList.size(); i++) {
			model = modelList.get(i);
			moFiles = generateMOFiles(model);
			moFilesList.add(moFiles);
		}

		return moFilesList;
	}

	/**
	 * 해당 모델명과 매치되는 모델명 이하 MO정보들을 가져와서 MOFiles type의 객체를 생성한다.
	 * @param model 모델명
	 * @return MOFiles
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private MOFiles generateMOFiles(String model) throws Exception {

		String mnmAttr  = model + ".mnm";
		String motAttr  = model + ".mot";
		String mocAttr  = model + ".moc";
		String mfpAttr  = model + ".mfp";
		String mspAttr  = model + ".msp";
		String tspAttr  = model + ".tsp";
		String ifpAttr  = model + ".ifp.";

		// A key that is absent gives null, while one cleared by a del method gives "".
		String mnmValue = (String)configProps.get(mnmAttr);
		String motValue = (String)configProps.get(motAttr);
		String mocValue = (String)configProps.get(mocAttr);
		String mfpValue = (String)configProps.get(mfpAttr);
		String mspValue = (String)configProps.get(mspAttr);
		String tspValue = (String)configProps.get(tspAttr);

		Enumeration e = configProps.propertyNames();

		Map ifpMap = new HashMap();
		String propName = null;
		int ifpAttrPos = -1;
		String index = null;

		while(e.hasMoreElements()) {
			propName = (String)e.nextElement();
			// Matches only property names that start with "<model>.ifp.", so a model whose id
			// ends with this model's id (for example "XA" when model is "A") is not included.
			ifpAttrPos = propName.indexOf(ifpAttr);
			if(ifpAttrPos == 0) {
				// The map key is the text after the last '.', so "A.ifp.3" is stored under "3"; a
				// second key that ends in the same suffix overwrites the earlier value.
				index = numImportProperties(propName);
				ifpMap.put(index, configProps.get(propName));
			}
		}

		return new MOFiles(model, mnmValue, motValue, mocValue, mfpValue, mspValue, tspValue, ifpMap);
	}

	// 프로퍼티 이름의 마지막 '.' 이후 부분(import 인덱스)을 반환한다.
	private String numImportProperties(String importProperty) {

		String numImport = "";
		// With no '.', lastIndexOf gives -1 and the whole name is returned.
		int pos = importProperty.lastIndexOf(".");
		numImport = importProperty.substring(pos+1);
		return numImport;
	}

	// 프로퍼티 이름에서 '[' 와 ']' 사이의 문자열을 모델명으로 추출한다.
	private String parseModel(String propertyName) throws Exception {

		String model = null;

		// Uses the first '[' and the first ']'; for "x[A]y" the model is "A". A ']' that comes
		// before the '[' makes substring throw, and a name without both brackets yields null and
		// is skipped by the caller.
		int lblocketPos = propertyName.indexOf("[");
		int rblocketPos = propertyName.indexOf("]");

		if(lblocketPos >= 0 && rblocketPos >= 0) {
			model = propertyName.substring(lblocketPos+1, rblocketPos);
		} else { 
			return null; 
		}
		return model;
	}

	/**
	 * MO관련 파일들의 config 파일의 모델명 부분 중 해당 인덱스의 import파일경로(IFP)를 갱신한다.
	 * @param model 모델명
	 */
	@Override
	public boolean setImportedFilePath(String model, int index,
			String importedFilePath) throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".ifp." + index;
			boolean isSuccess = multiConfigFileGenerator.set(key, importedFilePath);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일의 모델명 부분 중 MO파일경로(MFP)를 갱신한다.
	 * @param model 모델명
	 */
	@Override
	public boolean setMOFilePath(String model, String moFilePath)
			throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".mfp";
			boolean isSuccess = multiConfigFileGenerator.set(key, moFilePath);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일의 모델명 부분 중 MO Node Constraints 파일경로(MOC)를 갱신하고
	 * MORepository를 갱신한다.
	 * @param model 모델명
	 */
	@Override
	public boolean setMONodeConstraintsFilePath(String model,
			String moNodeConstraintsFilePath) throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".moc";
			boolean isSuccess = multiConfigFileGenerator.set(key, moNodeConstraintsFilePath);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { 
				multiConfigFileGenerator.close(); 
				// The repository is reloaded even when set failed or threw, since it sits in
				// finally.
				MORepository.getInstance().refresh();
			}
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일의 모델명 부분 중 MO Schema 경로(MSP)를 갱신한다.
	 * @param model 모델명
	 */
	@Override
	public boolean setMOSchemaPath(String model, String moSchemaPath)
			throws Exception {
		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".msp";
			boolean isSuccess = multiConfigFileGenerator.set(key, moSchemaPath);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * MO관련 파일들의 config 파일의 모델명 부분 중 MO Tree 파일경로(MOT)를 갱신한다.
	 * @param model 모델명
	 */
	@Override
	public boolean setMOTreeFilePath(String model, String moTreeFilePath)
			throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".mot";
			boolean isSuccess = multiConfigFileGenerator.set(key, moTreeFilePath);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	@Override
	public boolean setTypeSchemaPath(String model, String typeSchemaPath)
			throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = model + ".tsp";
			boolean isSuccess = multiConfigFileGenerator.set(key, typeSchemaPath);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { 
				multiConfigFileGenerator.close(); 
				// As with the constraints path, the repository is reloaded after every attempt,
				// successful or not.
				MORepository.getInstance().refresh();
			}
		}
		return false;
	}

	public List<Map<String, String>> getAddDeviceModelList() throws Exception {

		refresh();

		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		List<Map<String, String>> deviceModelList = deviceMgr.getDeviceModelTypeList();
		List<MOFiles> moFileList = getMOFilesList();;

		Map<String, String> deviceModel = null;
		String deviceModelId = null;

		MOFiles moFiles = null;

		List<Map<String, String>> newDeviceModelList = new ArrayList<Map<String, String>>();
		boolean equals = true;

		for(int i=0; i<deviceModelList.size(); i++) {
			deviceModel = deviceModelList.get(i);
			// deviceModelId must not be null here, or the equals call throws.
			deviceModelId = deviceModel.get("device_model_type");

			// With no MO config entries at all, every device model counts as not yet registered.
			if(moFileList.size() > 0) {
				for(int j=0; j<moFileList.size(); j++) {
					moFiles = moFileList.get(j);
					// The inner loop leaves equals as false unless a match was found, so a device
					// model is added only when no MOFiles entry has the same model name.
					if(deviceModelId.equals(moFiles.getModelName())) {
						equals = true;
						break;
					}
					equals = false;
				}

				if(equals == false) {
					newDeviceModelList.add(deviceModel);
					// Reset so the next device model starts with no stale result from this one.
					equals = true;
				}
			} else {
				newDeviceModelList.add(deviceModel);
			}
		}
		return newDeviceModelList;
	}

	/**
	 * 모델명과 key를 생성하고, 해당 key로써 값은 empty상태인 값들을 가진 property들을 생성한다.
	 * @param modelId
	 */
	public boolean addAllEmptyProperties(String modelId) throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			boolean isSuccess = multiConfigFileGenerator.addBaseProperties(modelId);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * 모델명(MNM) 값을 셋팅한다.
	 * @param modelId
	 */
	public boolean setModelName(String modelId, String modelName)
			throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			String key = modelId + ".mnm";
			boolean isSuccess = multiConfigFileGenerator.set(key, modelName);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	public boolean hasProperties(String modelId) throws Exception { 
		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			boolean has = multiConfigFileGenerator.hasProperties(modelId);
			return has;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { multiConfigFileGenerator.close(); }
		}
		return false;
	}

	/**
	 * 해당 모델에 대한 정보들이 저장되어 있는 프로퍼티를 제거한다.
	 * @param modelId
	 */
	@Override
	public boolean removeAll(String modelId) throws Exception {

		MultiConfigFileGenerator multiConfigFileGenerator = new MultiConfigFileGenerator(configFile);

		try {
			boolean isSuccess = multiConfigFileGenerator.removeModelProperties(modelId);
			return isSuccess;
		} catch(Exception e) {
			logger.error("", e);
		} finally {
			if(multiConfigFileGenerator != null) { 
				multiConfigFileGenerator.close();
				// Reloads the repository after every removal attempt, successful or not.
				MORepository.getInstance().refresh(); 
			}
		}
		return false;
	}

	@Override
	public CompileResult compileMoFiles(String modelId) throws Exception {

		CompileResult compileResult = new CompileResult();

		// getMOFiles refreshes again, so the file is read twice here.
		refresh();
		MOFiles currentMOFiles = getMOFiles(modelId);

		String mfp = currentMOFiles.getMFP();
		String msp = currentMOFiles.getMSP();
		String tsp = currentMOFiles.getTSP();
		Map<?, ?> ifps = currentMOFiles.getIFPS();

		// Each required path is checked in turn and the first missing one ends the compile with a
		// single message; an empty string counts as missing.
		if(mfp == null || mfp.equals("")) {
			compileResult.setResult(false);
			compileResult.addMessage("mo file is not exist.");
			return compileResult;
		}
		if(msp == null || msp.equals("")) {
			compileResult.setResult(false);
			compileResult.addMessage("mo schema file is not exist.");
			return compileResult;
		}
		if(tsp == null || tsp.equals("")) {
			compileResult.setResult(false);
			compileResult.addMessage("type schema file is not exist.");
			return compileResult;
		}

		List webImportedFiles = new ArrayList();
		// Only the values are passed on; HashMap gives no order, so import files may not follow
		// their index order.
		Iterator<?> iter = ifps.values().iterator();
		
		while(iter.hasNext()) {
			webImportedFiles.add(iter.next());
		}

		String destDir = CommonConfig.get(COMPILE_FILE_SAVE_PATH_KEY);
		// Output goes to a per-model subdirectory under the upload save path, for example
		// "<savepath>/A".
		destDir += ("/" + modelId);

		// generate MO Files
		WSMOCompiler moCompiler = new WSMOCompiler(modelId, webImportedFiles);
		try {
			boolean isCompile = moCompiler.moCompile(mfp, tsp, destDir, false, false, false, false, false);
			if(!isCompile) {
				// A failed compile sets hasError but leaves result unset, while an exception sets
				// result to false; callers see the two cases differently.
				compileResult.setHasError(true);
				
				ValidateResult validateResult = moCompiler.getCompileResult();
				List<?> list =  validateResult.getMessages();
				
				for(int i=0; i<list.size(); i++) {
					compileResult.addMessage((String)list.get(i));
				}
				
			} else {
				compileResult.setResult(true);
			}

			// The tree and constraints paths are taken from the compiler even when the compile
			// returned false.
			compileResult.setMoTreeFilePath(moCompiler.getMoTreeFilePath());
			compileResult.setMoNodeConstraintsFilePath(moCompiler.getMoConstraintsFilePath());
		} catch(MOCompileException ex) {
			compileResult.setResult(false);
			compileResult.addMessage(ex.getMessage());
		}

		return compileResult;
	}
}
