/*
 * Holds a compiled tree and node constraints for each device model, deserialized from files into
 * one static map behind a lazily built singleton. Loading tries single-model mode first: when a
 * base path and single code are configured and that model's files load, it and the exclusive
 * models are read from files under the base path. Otherwise a properties file names each model in
 * brackets and gives its two file paths. Lookups map the requested model through
 * convertMoTreeModelCode and fall back to a "Default" entry, and refresh replaces the map and
 * reloads it, as MORepositoryConfigWatcher does when its file changes.
 */
package com.samsung.magicinfo.protocol.repository;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.protocol.compiler.MONodeConstraints;
import com.samsung.magicinfo.protocol.compiler.MOTree;
import com.samsung.magicinfo.protocol.compiler.util.Deserializer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.Logger;

public class MORepository {

	private MORepository() {
		init();
	}
	
	/**
	 * Pairs one model's tree with its constraints; instances are built only in loadModel and
	 * stored as map values.
	 */
	class MOCompiledFile {
		public MOTree moTree;
		public MONodeConstraints moNodeConstraints;
	}
	
	public static final String MO_REPOSITORY_CONF_PATH_KEY = "mo.files.path";
	
	//mo parsed file save singletone
	
	private static volatile MORepository instance;
	
	/**
	 * Shared by every instance and swapped out wholesale by refresh. Lookups wait while a
	 * refresh is running, so they do not see an empty or partly filled map.
	 */
	private static Map moTreeMap = new HashMap();
		
	public static final String MO_DIR_PATH_KEY = "mo.files.upload.savepath";
	
	public static final String MO_SINGLE_CODE_KEY = "mo.files.single.code";
	
	public static final String MO_SINGLE_EX_CODE_KEY = "mo.files.single.exclusive_code";
	
	private static String mofileBasePath = null;
	
	private static String singleCode = null;
	
	private static List singleExCode = new ArrayList();
	
	static Logger logger = LoggingManagerV2.getLogger(  MORepository.class );
	
	/**
	 * The constructor runs the full load, so the first caller reads every file while holding the
	 * class lock.
	 */
	public static MORepository getInstance() {
		
		if (instance == null){
			synchronized (MORepository.class)
            {
                if (instance == null)
                {
                	instance = new MORepository();	
                }
            }	
		}	
		
		return instance;			
	}
	
	/**
	 * With single code X and exclusive list [Y], model Z reads X and model Y reads Y; if neither
	 * the chosen key nor "Default" is present, NotFoundMOTreeException is thrown.
	 */
	public synchronized MOTree getMOTree(String model) throws NotFoundMOTreeException {

		String cvtModel = convertMoTreeModelCode(model);

		MOCompiledFile moCompiledFile = (MOCompiledFile) moTreeMap.get(cvtModel);

		if (moCompiledFile == null)
			moCompiledFile = (MOCompiledFile) moTreeMap.get("Default");

		if (moCompiledFile == null) {
			logger.error("getMOTree Fail. device-in-model=" + model + ", cvt-model=" + cvtModel + ",TreeSize="
					+ moTreeMap.size());
			throw new NotFoundMOTreeException();
		}

		return moCompiledFile.moTree;
	}
	
	/**
	 * Same lookup as getMOTree, but when neither entry exists the null dereference throws
	 * NullPointerException instead of NotFoundMOTreeException.
	 */
	public synchronized MONodeConstraints getMONodeConstraints(String model) {
		
		String cvtModel = convertMoTreeModelCode(model);
		
		MOCompiledFile moCompiledFile = (MOCompiledFile)moTreeMap.get(cvtModel);
		
		if (moCompiledFile == null)
			moCompiledFile = (MOCompiledFile)moTreeMap.get("Default");
		
		return moCompiledFile.moNodeConstraints;
	}

	private void init(){
		//object serialized mo file path
		loadMOTree();	
	}
	
	/**
	 * Filling a fresh map means models dropped from the configuration are gone after the reload.
	 */
	public synchronized void refresh() {	
		moTreeMap = null;
		moTreeMap = new HashMap();
		loadMOTree();
	}
	
	/**
	 * The properties file is read only when loadSingleMOTree returns false. Failures are logged,
	 * not thrown, leaving whatever models loaded before the error.
	 */
	private void loadMOTree() {
		
		//new feature 
		loadSingleMOConfig();
		if(loadSingleMOTree())
		{
			return;
		}
		
		//old feautre 
		FileInputStream in = null;
		BufferedInputStream bis = null;
		
		try {
			//config MO file list
			String moRepositoryConfigFile = CommonConfig.get(MO_REPOSITORY_CONF_PATH_KEY);
			Properties props = new Properties();	
			in = new FileInputStream(moRepositoryConfigFile);
			bis = new BufferedInputStream(in);
			props.load(bis);
			
			logger.error("============================================");
			logger.error("MOTree Memory Loading Start. mofilePath=" + moRepositoryConfigFile);
			logger.error("============================================");
			

			//load and bind MOTRee of each model
			load(props);
			
			logger.error("============================================");
			logger.error("MOTree Memory Loading End.");
			logger.error("============================================");
			
		} catch (Exception ex) {
			logger.error("", ex);
		} finally {
			try {
				if (in != null) in.close();
			} catch (Exception ex) {
				logger.error("", ex);
			}
			try {
				if (bis != null) bis.close();
			} catch (Exception ex) {
				logger.error("", ex);
			}
		}
	}
	
	// MO Tree binding
	public void load(Properties configProps) throws Exception {

		List modelList = new ArrayList();
		List mocList = new ArrayList();

		Enumeration e = configProps.propertyNames();

		String model = null;

		while (e.hasMoreElements()) {
			model = parseModel((String) e.nextElement());
			if (model != null) {
				modelList.add(model);
			}
		}

		for (int i = 0; i < modelList.size(); i++) {
			model = (String) modelList.get(i);
			loadModel(model, configProps);
		}
	}
	
	/**
	 * With properties, the file paths are the values of "<model>.mot" and "<model>.moc"; with null
	 * properties they are built under mofileBasePath, so base /mo and model X give
	 * /mo/X/X_MO_TREE.BIN and /mo/X/X_MO_CONSTRAINTS.BIN where the separator is a slash.
	 */
	private void loadModel(String model, Properties configProps) throws Exception {		
		String motAttr = null;
		String mocAttr = null;
		String motValue = null;
		String mocValue = null;
		
		try {
			
			if (configProps != null) {			
				motAttr = model + ".mot";
				mocAttr = model + ".moc";
				motValue = (String) configProps.get(motAttr);
				mocValue = (String)configProps.get(mocAttr);
			} else {
				
				if (mofileBasePath == null) {
					logger.error("--------------------------------------------------");
					logger.error("MOTree load failed. model=" + model);
					logger.error("--------------------------------------------------");					
					return;
				}
				
				String motFName = model + "_MO_TREE.BIN";
				String mocFName = model + "_MO_CONSTRAINTS.BIN";

				motValue = mofileBasePath + File.separator + model + File.separator + motFName;
				mocValue = mofileBasePath + File.separator + model + File.separator + mocFName;
				
			}
						
			// A model is registered only when both files are named and both deserialize. Any
			// exception is logged and does not reach the caller, so loadSingleMOTree checks the
			// map for the single model instead.
			if (motValue != null && mocValue != null && !motValue.trim().equals("") && !mocValue.trim().equals("")) {
				MOTree moTree = Deserializer.getMOTree(motValue);
				MONodeConstraints moNodeConstraints = Deserializer.getMONodeConstraints(mocValue);
				
				MOCompiledFile moCompiledFile = new MOCompiledFile();
				moCompiledFile.moTree 		= moTree;
				moCompiledFile.moNodeConstraints = moNodeConstraints;
				
				// put replaces any earlier entry for the same model.
				moTreeMap.put(model, moCompiledFile);
				
			}
			
		} catch (Exception e) {
			logger.error("--------------------------------------------------");
			logger.error("MOTree Loading of "+model+"Model Failed!!!");
			logger.error("--------------------------------------------------");
		}
		
	}
	
	/**************************************************
	 *  model name extractor
	 **************************************************/
	private String parseModel(String propertyName) throws Exception {
		
		// Takes the text between the first '[' and the first ']': "tree[ABC].x" gives ABC, a name
		// lacking either bracket gives null, and "a]b[c" makes substring throw, which escapes load
		// and stops the remaining models.
		String model = null;		
		int lblocketPos = propertyName.indexOf("[");
		int rblocketPos = propertyName.indexOf("]");
		
		if (lblocketPos >= 0 && rblocketPos >= 0) {
			model = propertyName.substring(lblocketPos + 1, rblocketPos);
		} else {
			return null;
		}
		
		return model;
	}
	
	
	//one mo model config
	private void loadSingleMOConfig()
	{
	    //loading one mo only config
		try {
            // Each setting is copied only when present. The exclusive list is split on commas and
            // trimmed, so " A, B " adds A and B; an exception is logged and keeps whatever was
            // read before it.
            if (CommonConfig.get(MORepository.MO_DIR_PATH_KEY) != null)
            {
            	mofileBasePath = CommonConfig.get(MORepository.MO_DIR_PATH_KEY);
            }

            if (CommonConfig.get(MORepository.MO_SINGLE_CODE_KEY) != null)
            {
            	singleCode = CommonConfig.get(MO_SINGLE_CODE_KEY);
            	singleCode = singleCode.trim();
            }
            
            if (CommonConfig.get(MORepository.MO_SINGLE_EX_CODE_KEY) != null)
            {
            	String strSingleExCode = CommonConfig.get(MO_SINGLE_EX_CODE_KEY);
            	String[] strArray = strSingleExCode.split(",");
        		for(int i=0; i<strArray.length; i++)
        		{
        			singleExCode.add(strArray[i].trim());
        		}
            }
        } catch (Exception ex) {
            logger.error("load SingleMO Config failed !!!", ex);
        }
		
	}
	
	/**
	 * Returns true only when the base path and single code are non-empty and the single model
	 * lands in the map. Each false return clears singleCode, so convertMoTreeModelCode then passes
	 * models through unchanged; exclusive models load afterwards and their failures do not change
	 * the result.
	 */
	private boolean loadSingleMOTree()
	{
		if( (mofileBasePath == null) || (mofileBasePath.equals("")) || (singleCode == null) || singleCode.equals("") ) {
			logger.error("Not used singleMO logic. single MO config not exist.");
			singleCode = null;
			return false;
		}
			
		try {
			
			loadModel(singleCode, null);			
			if (!moTreeMap.containsKey(singleCode)) {
				logger.error("load singleMO failed. Not used.");
				singleCode = null;
				return false;
			}
			for(int i=0; i<singleExCode.size(); i++)
			{
				loadModel(singleExCode.get(i).toString(), null);
			}
			
			return true;
			
		} catch (Exception e) {
			logger.error("load singleMO failed. Not used.");
			singleCode = null;
			return false;
		}
	}
	
	/**
	 * Without a single code, the model is returned as is; otherwise every model maps to the single
	 * code except those on the exclusive list.
	 */
	private String convertMoTreeModelCode(String model) {
		
		if (singleCode == null || singleCode.equals(""))
			return model;
		
		for(int i=0; i<singleExCode.size(); i++)
		{
			if (model.equals(singleExCode.get(i).toString()))
				return model;
		}
		
		return singleCode;
	}
	
	
}
