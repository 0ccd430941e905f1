/*
 * Compiles an MO XML file into two serialized objects, a tree of nodes and the node constraints
 * taken from a type schema. Each compile call creates a WSMOFileLoader over the imported file list
 * and runs these steps in order: validate the MO schema, the type schema and the MO file; merge
 * the imports; check for duplicate node names; build constraints and then the tree; serialize
 * both. Validation failures do not stop the run. They set the shared compileResult to false and
 * add a message, and later steps still run. Only an exception ends a run early.
 */
package com.samsung.magicinfo.protocol.compiler.ws;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.compiler.DuplicateNodeResult;
import com.samsung.magicinfo.protocol.compiler.MOCompileException;
import com.samsung.magicinfo.protocol.compiler.MOCompiler;
import com.samsung.magicinfo.protocol.compiler.MONodeConstraintGenerator;
import com.samsung.magicinfo.protocol.compiler.MONodeConstraints;
import com.samsung.magicinfo.protocol.compiler.MOTree;
import com.samsung.magicinfo.protocol.compiler.MOTreeGenerator;
import com.samsung.magicinfo.protocol.compiler.ObjectSerializer;
import com.samsung.magicinfo.protocol.compiler.ValidateResult;
import com.samsung.magicinfo.protocol.compiler.parser.Xerces;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * MO Document 파일을 MOTree 객체로 컴파일하여 직렬화된 객체 파일로 저장하는 기능을 제공하는 클래스
 * 
 *
 */
public class WSMOCompiler implements MOCompiler 
{
	static Logger logger = LoggingManagerV2.getLogger(WSMOCompiler.class);
	private static final String FILE_SEPARATOR = "/";
	/**
	 * Suffixes for the output file names. The compile methods join them as destDirPath + "/" +
	 * model + "_" + suffix, so destDirPath "out" and model "M1" give "out/M1_MO_TREE.BIN" and
	 * "out/M1_MO_CONSTRAINTS.BIN".
	 */
	private static final String SERIALIZED_MOTREE_FILE_NAME = "MO_TREE.BIN";
	private static final String SERIALIZED_MOCONSTRAINTS_FILE_NAME = "MO_CONSTRAINTS.BIN";
	
	
	/**
	 * Starts as true in the constructor and is only ever set to false. Because it is kept across
	 * calls, a second compile on the same instance still carries the failure and messages of the
	 * first.
	 */
	private ValidateResult compileResult;
	/**
	 * Set only once a compile reaches the serialization step, so the getter returns null before
	 * that point or after an exception thrown earlier.
	 */
	private String moTreeFilePath;
	private String moConstraintsFilePath;
	/**
	 * Used only as the prefix of the two output file names. Two compiles into the same directory
	 * with the same model overwrite each other's files.
	 */
	private String model;
	/**
	 * Raw list of import file paths, passed unchanged to every WSMOFileLoader this class creates.
	 * The loader finds an import by comparing only the file name, ignoring case.
	 */
	private List importedFiles ;
	
	/**
	 * Sets up the accumulated result as successful. No file is read until a compile method is
	 * called.
	 */
	public WSMOCompiler(String model , List importedFiles){
		this.model = model;
		this.compileResult = new ValidateResult(true);
		this.importedFiles = importedFiles;
	}
	
	/**
	 * MO 컴파일을 수행한다.
	 * 
	 * @param moFilePath
	 * @param moSchemaPath
	 * @param typeSchemaPath
	 * @param destDirPath
	 * @param activityReporting
	 * @param errorReporting
	 * @param activityLogging
	 * @param errorLogging
	 * @param forceCompile
	 * @return 컴파일 결과 (<code>true</code> or <code>false</code>)
	 * @throws MOCompileException MO 컴파일 예외
	 */
	@Override
	public boolean moCompile(String moFilePath, String moSchemaPath, String typeSchemaPath, String destDirPath, boolean activityReporting, boolean errorReporting, boolean activityLogging, boolean errorLogging, boolean forceCompile) throws MOCompileException
	{
		// The reporting, logging and forceCompile flags are not used. Only the four paths reach
		// the web compile.
		return compile4Web(moFilePath, moSchemaPath, typeSchemaPath, destDirPath);
		
	}
	

	/**
	 * MO 파일에 지정된 MO 스키마를 사용하여 MO 컴파일을 수행한다.
	 */
	public boolean moCompile(String moFilePath, String typeSchemaPath, String destDirPath, boolean activityReporting, boolean errorReporting, boolean activityLogging, boolean errorLogging, boolean forceCompile) throws MOCompileException
	{
		// Takes no schema path. The three-argument compile4Web reads it from the MO file's schema
		// import.
		return compile4Web(moFilePath, typeSchemaPath, destDirPath);
	}
	
	
	/**
	 * MO 컴파일을 수행한다.
	 * 
	 * @param moFilePath
	 * @param moSchemaPath
	 * @param typeSchemaPath
	 * @param destDirPath
	 * @return 컴파일 결과 (<code>true</code> or <code>false</code>)
	 * @throws MOCompileException MO 컴파일 예외
	 */
	public boolean compile4Web(String moFilePath, String moSchemaPath, String typeSchemaPath, String destDirPath) throws MOCompileException
	{
		
		  // The loader is created before the try, so an exception from its constructor escapes
		  // this method and is not recorded in compileResult.
		  WSMOFileLoader moFileLoader = new WSMOFileLoader(this.importedFiles); try {

	      ValidateResult validateResult = null;
	      
	      // MOSchema 파일 validation
	      logger.debug("=============================================");
	      logger.debug("MO Schema File Validation Begin");
	      logger.debug("=============================================");

	      // A failed check records its message and the method goes on, so one call can collect
	      // messages from several steps.
	      validateResult = moFileLoader.validateMOSchema(moSchemaPath);
	      if (!validateResult.getResult()) {
	        logger.debug("" + moSchemaPath + " moSchema file is not valid.");
	        logger.debug("Message : " + validateResult.getMessage());
	        compileResult.setResult(false);
	        compileResult.addMessage(validateResult.getMessage());
	      } else {
	        logger.debug("" + moSchemaPath + " moSchema file is valid.");
	      }

	      logger.debug("=============================================");
	      logger.debug("MO Schema File Validation End");
	      logger.debug("=============================================");

	      // MOTYPE Schema 파일 validation
	      logger.debug("=============================================");
	      logger.debug("Type Schema File Validation Begin");
	      logger.debug("=============================================");
	      validateResult = moFileLoader.validateMOTypeSchema(
	          typeSchemaPath);
	      if (!validateResult.getResult()) {
	        logger.debug("" + typeSchemaPath + " mo type schema file is not valid.");
	        logger.debug("Message : " + validateResult.getMessage());
	        compileResult.setResult(false);
	        compileResult.addMessage(validateResult.getMessage());
	      } else {
	        logger.debug("" + typeSchemaPath + " mo type schema file is valid.");
	      }

	      logger.debug("=============================================");
	      logger.debug("Type Schema File Validation End");
	      logger.debug("=============================================");

	      // MO XML 파일 Validation
	      logger.debug("=============================================");
	      logger.debug("MO File Validation Begin");
	      logger.debug("=============================================");
	      // The MO file is validated against the schema path given by the caller, even if that
	      // differs from the schema its own import points to.
	      validateResult = moFileLoader.validateMOFile(moFilePath, moSchemaPath);
	      if (!validateResult.getResult()) {
	        logger.debug("" + moFilePath + " mo file is not valid.");
	        logger.debug("Message : " + validateResult.getMessage());
	        compileResult.setResult(false);
	        compileResult.addMessage(validateResult.getMessage());
	      } else {
	        logger.debug("" + moFilePath + " mo file is valid.");
	      }

	      logger.debug("=============================================");
	      logger.debug("MO File Validation End");
	      logger.debug("=============================================");

	      logger.debug("=============================================");
	      logger.debug("Merge XML File Begin");
	      logger.debug("=============================================");
	      Document mergedDoc = null;
	      
	     
	      // Each IMPORT location in the MO file is matched by file name against importedFiles, and
	      // only the imports that match are parsed and merged.
	      mergedDoc = moFileLoader.mergeMOFilesfromSeperatedPath(moFilePath);
	      logger.debug("=============================================");
	      logger.debug("Merge XML File End");
	      logger.debug("=============================================");
	      
	      // 중복 NODE VALIDATION
	      logger.debug("=============================================");
	      logger.debug("Duplicated MO Node Validation Begin");
	      logger.debug("=============================================");
	      
	      // Runs on the merged document, so a node name repeated across the MO file and an import
	      // is also caught.
	      DuplicateNodeResult duplicateNodeResult = moFileLoader.hasDuplicateMOTreeNodeName(mergedDoc);
	      if (duplicateNodeResult.isDuplicate()) {
	        logger.debug("" + duplicateNodeResult.getDuplicateNodeName() + " node is duplicated.");
	        compileResult.setResult(false);
	        compileResult.addMessage(duplicateNodeResult.getDuplicateNodeName() + " node is duplicated.");
	      }
	      logger.debug("=============================================");
	      logger.debug("Duplicated MO Node Validation End");
	      logger.debug("=============================================");
	      
	      logger.debug("=============================================");
	      logger.debug("MONodeConstraints Object Begin");
	      logger.debug("=============================================");

	      // The constraints come only from the type schema. They must exist before the tree
	      // generator, which takes them in its constructor.
	      Document moTypeSchemaDoc = moFileLoader.getMOTypeSchemaDocument(typeSchemaPath);
	      
	      MONodeConstraintGenerator moNodeConstraintGenerator = new MONodeConstraintGenerator();
	      MONodeConstraints moNodeConstraints = moNodeConstraintGenerator.generateMONodeConstraints(moTypeSchemaDoc);
	      logger.debug("=============================================");
	      logger.debug("MONodeConstraints Object End");
	      logger.debug("=============================================");
	      logger.debug("=============================================");
	      logger.debug("MOTree Object Begin");
	      logger.debug("=============================================");

	      
	      
	      MOTreeGenerator moTreeGenerator = new MOTreeGenerator(moNodeConstraints);
	      
	      
	      // Problems found while building the tree are collected inside the generator instead of
	      // being thrown, so they are read back with getValidateResult right after.
	      MOTree moTree = moTreeGenerator.generateMOTree(mergedDoc);
	      
	      validateResult = moTreeGenerator.getValidateResult();
	      
	      //메시지가 있다면 ValidateResult를 false로 변경
	      if (!validateResult.getResult()) {
	        compileResult.setResult(false);
	        // Raw list. Each entry is cast to String when it is added, so an entry that is not a
	        // String causes a ClassCastException, which the outer catch records.
	        List messages = validateResult.getMessages();
	        for (int i = 0; i < messages.size(); i++) {
	          logger.debug(messages.get(i));
	          compileResult.addMessage((String)messages.get(i));
	        }
	      }

	      logger.debug("=============================================");
	      logger.debug("MOTree Object End");
	      logger.debug("=============================================");

	      logger.debug("=============================================");
	      logger.debug("Serialized Begin");
	      logger.debug("=============================================");
	      // Both files are written even when an earlier step set compileResult to false. The only
	      // thing that skips serialization is an exception.
	      this.moTreeFilePath = "" + destDirPath + "/" + model + "_" + SERIALIZED_MOTREE_FILE_NAME;
	      ObjectSerializer.serializeMOTree(moTree, this.moTreeFilePath);

	      this.moConstraintsFilePath = "" + destDirPath + "/" + model + "_" + SERIALIZED_MOCONSTRAINTS_FILE_NAME;
	      ObjectSerializer.serializeConstraint(moNodeConstraints, this.moConstraintsFilePath);
	      logger.debug("=============================================");
	      logger.debug("Serialized End");
	      logger.debug("=============================================");

	    }
	    catch (Exception ex)
	    {
	    	// Any exception ends the remaining steps here. The result is set to false and the
	    	// exception's message is added to the same list as the validation messages.
	    	this.compileResult.setResult(false);
	    	compileResult.addMessage(ex.getMessage());
	      logger.debug(ex.getMessage());
	    }
	    // Returns the accumulated flag, which also reflects failures from earlier calls on this
	    // instance.
	    return this.compileResult.getResult();
	    
	     
		
	}
	
	/**
	 * MO 컴파일을 수행한다.
	 * 
	 * <br>MO 스키마 파일 경로는 MO 파일의 스키마 import 정보로부터 구한다.
	 * 
	 * @param moFilePath
	 * @param typeSchemaPath
	 * @param destDirPath
	 * @return 컴파일 결과 (<code>true</code> or <code>false</code>)
	 * @throws MOCompileException MO 컴파일 예외
	 */
	public boolean compile4Web( String moFilePath, String typeSchemaPath, String destDirPath) throws MOCompileException
	{
	    // Created outside the try for the same reason as in the four-argument variant: constructor
	    // failures are not caught here.
	    WSMOFileLoader moFileLoader = new WSMOFileLoader(this.importedFiles);
	    try {
	      // 파서 생성
	      Xerces compileParser = new Xerces();
	      // This parse only serves to find the schema import node. The MO file is parsed again
	      // later during validation and merging.
	      Document moDoc = compileParser.parse(moFilePath);
	      
	      // 스키마 파일의 위치 입력
	      String moFileDir = moFileLoader.getDirFromFilePath(moFilePath);
	      Node schemaImportNode = moFileLoader.parseSchemaImportDoc(moDoc);
	      String location = moFileLoader.getLocation(schemaImportNode);
	      // The schema location is appended to the MO file's directory as plain text, so it is
	      // resolved relative to that directory.
	      String moSchemaPath = moFileDir + location;
	      // Rejects a location that resolves outside the MO file's directory. For example,
	      // directory "/data/mo/" with location "../etc/x.xsd" becomes "/data/etc/x.xsd", which is
	      // not under "/data/mo", so the exception is thrown.
	      if (!isInsideDir(moFileDir, moSchemaPath)) {
	        throw new Exception("MO 스키마 파일 " + location + "를 찾을 수 없습니다. 파일이 없거나 유효한 파일명이 아닙니다.");
	      }
	      // The stream is opened and then closed at once, only to check that the schema file
	      // exists and can be read. A missing file gets the same message as a rejected location.
	      FileInputStream tempFis = null;
	      try {
	        tempFis = new FileInputStream(moSchemaPath);
	      } catch (FileNotFoundException e) {
	        throw new Exception("MO 스키마 파일 " + location + "를 찾을 수 없습니다. 파일이 없거나 유효한 파일명이 아닙니다.");
	      }
	      finally {
	        if (tempFis != null) {
	          tempFis.close();
	        }

	      }

	      ValidateResult validateResult = null;
	      
	      // MOSchema 파일 validation
	      logger.debug("=============================================");
	      logger.debug("MO Schema File Validation Begin");
	      logger.debug("=============================================");

	      // From here on the steps match the four-argument variant. Each failure is recorded and
	      // the method keeps going.
	      validateResult = moFileLoader.validateMOSchema(moSchemaPath);
	      if (!validateResult.getResult()) {
	        logger.debug("" + moSchemaPath + " moSchema file is not valid.");
	        logger.debug("Message : " + validateResult.getMessage());
	        compileResult.setResult(false);
	        compileResult.addMessage(validateResult.getMessage());
	      } else {
	        logger.debug("" + moSchemaPath + " moSchema file is valid.");
	      }

	      logger.debug("=============================================");
	      logger.debug("MO Schema File Validation End");
	      logger.debug("=============================================");

	      // MOTYPE Schema 파일 validation
	      logger.debug("=============================================");
	      logger.debug("Type Schema File Validation Begin");
	      logger.debug("=============================================");
	      validateResult = moFileLoader.validateMOTypeSchema(
	          typeSchemaPath);
	      if (!validateResult.getResult()) {
	        logger.debug("" + typeSchemaPath + " mo type schema file is not valid.");
	        logger.debug("Message : " + validateResult.getMessage());
	        compileResult.setResult(false);
	        compileResult.addMessage(validateResult.getMessage());
	      } else {
	        logger.debug("" + typeSchemaPath + " mo type schema file is valid.");
	      }

	      logger.debug("=============================================");
	      logger.debug("Type Schema File Validation End");
	      logger.debug("=============================================");

	      // MO XML 파일 Validation
	      logger.debug("=============================================");
	      logger.debug("MO File Validation Begin");
	      logger.debug("=============================================");
	      validateResult = moFileLoader.validateMOFile(moFilePath, moSchemaPath);
	      if (!validateResult.getResult()) {
	        logger.debug("" + moFilePath + " mo file is not valid.");
	        logger.debug("Message : " + validateResult.getMessage());
	        compileResult.setResult(false);
	        compileResult.addMessage(validateResult.getMessage());
	      } else {
	        logger.debug("" + moFilePath + " mo file is valid.");
	      }

	      logger.debug("=============================================");
	      logger.debug("MO File Validation End");
	      logger.debug("=============================================");

	      logger.debug("=============================================");
	      logger.debug("Merge XML File Begin");
	      logger.debug("=============================================");
	      Document mergedDoc = null;
	      
	      // Unlike the four-argument variant, this uses the inherited mergeMOFiles instead of
	      // matching imports against importedFiles by file name.
	      mergedDoc = moFileLoader.mergeMOFiles(moFilePath);

	      logger.debug("=============================================");
	      logger.debug("Merge XML File End");
	      logger.debug("=============================================");
	      
	      // 중복 NODE VALIDATION
	      logger.debug("=============================================");
	      logger.debug("Duplicated MO Node Validation Begin");
	      logger.debug("=============================================");
	      
	      // Duplicate names are checked on the merged result, so imports are included in the
	      // check.
	      DuplicateNodeResult duplicateNodeResult = moFileLoader.hasDuplicateMOTreeNodeName(mergedDoc);
	      if (duplicateNodeResult.isDuplicate()) {
	        logger.debug("" + duplicateNodeResult.getDuplicateNodeName() + " node is duplicated.");
	        compileResult.setResult(false);
	        compileResult.addMessage(duplicateNodeResult.getDuplicateNodeName() + " node is duplicated.");
	      }
	      logger.debug("=============================================");
	      logger.debug("Duplicated MO Node Validation End");
	      logger.debug("=============================================");
	      
	      logger.debug("=============================================");
	      logger.debug("MONodeConstraints Object Begin");
	      logger.debug("=============================================");

	      Document moTypeSchemaDoc = moFileLoader.getMOTypeSchemaDocument(typeSchemaPath);
	      
	      MONodeConstraintGenerator moNodeConstraintGenerator = new MONodeConstraintGenerator();
	      // The constraints have to be built before the tree, because MOTreeGenerator takes them
	      // in its constructor.
	      MONodeConstraints moNodeConstraints = moNodeConstraintGenerator.generateMONodeConstraints(moTypeSchemaDoc);
	      logger.debug("=============================================");
	      logger.debug("MONodeConstraints Object End");
	      logger.debug("=============================================");
	      logger.debug("=============================================");
	      logger.debug("MOTree Object Begin");
	      logger.debug("=============================================");

	      
	      
	      MOTreeGenerator moTreeGenerator = new MOTreeGenerator(moNodeConstraints);
	      
	      
	      MOTree moTree = moTreeGenerator.generateMOTree(mergedDoc);
	      
	      // The generator's own result records tree-building problems. Its messages are copied
	      // into compileResult one at a time.
	      validateResult = moTreeGenerator.getValidateResult();
	      
	      //메시지가 있다면 ValidateResult를 false로 변경
	      if (!validateResult.getResult()) {
	        compileResult.setResult(false);
	        List messages = validateResult.getMessages();
	        for (int i = 0; i < messages.size(); i++) {
	          logger.debug(messages.get(i));
	          compileResult.addMessage((String)messages.get(i));
	        }
	      }

	      logger.debug("=============================================");
	      logger.debug("MOTree Object End");
	      logger.debug("=============================================");

	      logger.debug("=============================================");
	      logger.debug("Serialized Begin");
	      logger.debug("=============================================");
	      // Same naming as the four-argument variant, which also means the same model and
	      // destDirPath give the same output files.
	      this.moTreeFilePath = "" + destDirPath + "/" + model + "_" + SERIALIZED_MOTREE_FILE_NAME;
	      ObjectSerializer.serializeMOTree(moTree, this.moTreeFilePath);

	      this.moConstraintsFilePath = "" + destDirPath + "/" + model + "_" + SERIALIZED_MOCONSTRAINTS_FILE_NAME;
	      ObjectSerializer.serializeConstraint(moNodeConstraints, this.moConstraintsFilePath);
	      logger.debug("=============================================");
	      logger.debug("Serialized End");
	      logger.debug("=============================================");

	    }
	    catch (Exception ex)
	    {
	    	// Also catches the rejection from isInsideDir, the missing-schema exception and an
	    	// IOException from canonicalizing the paths. Each of these becomes a false result with
	    	// a message.
	    	this.compileResult.setResult(false);
	    	compileResult.addMessage(ex.getMessage());
	      logger.debug(ex.getMessage());
	    }
	    return this.compileResult.getResult();
	 
	   
   }
	
   
  

	/**
	 * Both paths are made canonical, which removes ".." and "." parts and follows links, before
	 * comparing them. A null or empty directory means the working directory. Path.startsWith
	 * compares whole name parts, so "/data/mo2/a.xsd" is not counted as inside "/data/mo". It
	 * throws IOException if canonicalization fails.
	 */
	private static boolean isInsideDir(String dirPath, String filePath) throws IOException
	{
		String base = (dirPath == null || dirPath.isEmpty()) ? "." : dirPath;
		File baseDir = new File(base).getCanonicalFile();
		File target = new File(filePath).getCanonicalFile();
		return target.toPath().startsWith(baseDir.toPath());
	}

	/**
	 * 컴파일 결과를 반환한다.
	 * 
	 * @return 컴파일 결과
	 */
	public ValidateResult getCompileResult()
	{
		// Returns the same instance the compile methods change, so later calls also change what a
		// caller already holds.
		return this.compileResult;
	}
	
	/**
	 * 생성된 직렬화 MOTree 객체 파일 경로를 반환한다.
	 * 
	 * @return 생성된 직렬화 MOTree 객체 파일 경로
	 */
	public String getMoTreeFilePath()
	{
		// Null until a compile reaches the serialization step. After that it is replaced on each
		// call that gets that far.
		return this.moTreeFilePath;
	}
	
	/**
	 * 생성된 직렬화 MOConstraints 객체 파일 경로를 반환한다.
	 * 
	 * @return 생성된 직렬화 MOConstraints 객체 파일 경로
	 */
	public String getMoConstraintsFilePath()
	{
		// Assigned after the tree file is written. If writing the tree throws, this keeps its
		// earlier value (null on a first call).
		return this.moConstraintsFilePath;
	}
	
}
