/*
 * Command-line front end that compiles an MO definition into serialized Java objects. main reads
 * the -mfp, -msp, -tsp and -ddp paths plus five boolean flags, then calls moCompile. moCompile
 * validates the two schemas and the MO file, merges the MO file into one DOM document and checks
 * it for duplicate node names. It then builds MONodeConstraints from the type schema and an MOTree
 * from the merged document, and writes both objects into the destination directory. When moCompile
 * succeeds, main reads the constraints file back and writes a properties file recording where the
 * two serialized files are; any failure ends the process with status 1.
 */
package com.samsung.magicinfo.protocol.compiler;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.protocol.compiler.util.Deserializer;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;

public class MainController implements MOCompiler {
	
	/**
	 * Output paths are built by plain concatenation, so a destination ending in a separator gives
	 * a doubled one, for example out/ becomes out//motree.ser; the file names are fixed, so each
	 * run overwrites the serialized files of an earlier run in the same directory.
	 */
	private final static String FILE_SEPARATOR = "/";
	private final static String SERIALIZED_MOTREE_FILE_NAME = "motree.ser";
	private final static String SERIALIZED_MOCONSTRAINTS_FILE_NAME = "moconstraints.ser";
	private final static String MO_CONFIG_FILE_NAME = "mo_repository.properties";	
	
	/**
	 * Defaults for the flag options: main starts from these, and a flag option can only switch its
	 * value to true.
	 */
	private static final boolean ACTIVITY_REPORTING = true; 
	private static final boolean ERROR_REPORTING = true;
	private static final boolean ACTIVITY_LOGGING = false;
	private static final boolean ERROR_LOGGING = false;

	private static final boolean FORCE_COMPILE = false;
	
	
	
	/**
	 * Runs the whole pipeline in order: validate both schemas and the MO file, merge, check
	 * duplicate names, build constraints from the type schema, build the tree, then serialize both
	 * objects into destDirPath. Failed validations and duplicate nodes are printed and the checks
	 * go on, but then nothing is serialized and false is returned. The four reporting and logging
	 * flags and forceCompile are accepted but not read here.
	 */
	public boolean moCompile(String moFilePath, String moSchemaPath, String typeSchemaPath, String destDirPath, boolean activityReporting, boolean errorReporting, boolean activityLogging, boolean errorLogging, boolean forceCompile ) throws MOCompileException{
		
		// isSuccess turns true only after both objects are serialized; isValid gathers failures
		// from every check so that all problems are printed in one run before the method gives up.
		boolean isSuccess = false;
		boolean isValid = true;

		// One loader serves the three validations, the merge, the duplicate check and the read of
		// the type schema.
		MOFileLoader moFileLoader = new MOFileLoader();
		try {

			ValidateResult validateResult = null;
			
			/********** Start : Checking MO Schema File Validation *************/
		
			System.out.println("=============================================");
			System.out.println("MO Schema File Validation Begin");
			System.out.println("=============================================");

			validateResult = moFileLoader.validateMOSchema(moSchemaPath);
			
			// A failed schema check prints its message; later steps still run on the same path.
			if(!validateResult.getResult()){
				isValid = false;
				System.out.println(moSchemaPath+" moSchema file is not valid.");
				System.out.println("Message : "+validateResult.getMessage());
			}else{
				System.out.println(moSchemaPath+" moSchema file is valid.");
			}
			
			System.out.println("=============================================");
			System.out.println("MO Schema File Validation End");
			System.out.println("=============================================");

			
			/********** End : Checking MO Schema File Validation *************/
			
			
			/********** Start : Checking MO Type Schema File Validation ********/

			System.out.println("=============================================");
			System.out.println("Type Schema File Validation Begin");
			System.out.println("=============================================");

			validateResult = moFileLoader.validateMOTypeSchema(typeSchemaPath); 
			
			if(!validateResult.getResult()){
				isValid = false;
				System.out.println(typeSchemaPath + " mo type schema file is not valid.");
				System.out.println("Message : "+validateResult.getMessage());
			}else{
				System.out.println(typeSchemaPath + " mo type schema file is valid.");
			}
			
			
			System.out.println("=============================================");
			System.out.println("Type Schema File Validation End");
			System.out.println("=============================================");
			
			/********** End : Checking MO Type Schema File Validation ********/

			/********** Start : Checking MO File Validation ********/

			System.out.println("=============================================");
			System.out.println("MO File Validation Begin");
			System.out.println("=============================================");
			
			// The MO file is checked against moSchemaPath even when that schema failed its own
			// check above; each check only reports, so the steps run in this order unless one
			// throws.
			validateResult = moFileLoader.validateMOFile(moFilePath, moSchemaPath); 
			
			if(!validateResult.getResult()){
				isValid = false;
				System.out.println(moFilePath + " mo file is not valid.");
				System.out.println("Message : " +validateResult.getMessage());
			}else{
				System.out.println(moFilePath + " mo file is valid.");
			}
			

			System.out.println("=============================================");
			System.out.println("MO File Validation End");
			System.out.println("=============================================");
			
			/********** End : Checking MO File Validation ********/

			/********** Start : Merging MO Files ********/

			System.out.println("=============================================");
			System.out.println("Merge XML File Begin");
			System.out.println("=============================================");
			
			// Merging starts from moFilePath alone and also runs after failed checks; if it
			// throws, the catch below prints the message and false is returned. The merged
			// document, not the raw file, feeds the duplicate check and tree generation.
			Document mergedDoc = moFileLoader.mergeMOFiles(moFilePath);
			
			System.out.println("=============================================");
			System.out.println("Merge XML File End");
			System.out.println("=============================================");
			
			/********** End : Merging MO Files  ********/
			
			
			/********** Start : has a duplicated node in a same parent ********/
			
			
			System.out.println("=============================================");
			System.out.println("Duplicated MO Node Validation Begin");
			System.out.println("=============================================");
			
			DuplicateNodeResult duplicateNodeResult = moFileLoader.hasDuplicateMOTreeNodeName(mergedDoc);	
			
			// Only the name reported by the result is printed, and the checks continue.
			if(duplicateNodeResult.isDuplicate()){
				isValid = false;
				System.out.println(duplicateNodeResult.getDuplicateNodeName()+ " node is duplicated.");
			}
			
			System.out.println("=============================================");
			System.out.println("Duplicated MO Node Validation End");
			System.out.println("=============================================");

			/********** End : has a duplicated node in a same parent ********/
			
			
			/********** Start : MONodeConstraints Generation *************/
			
			System.out.println("=============================================");
			System.out.println("MONodeConstraints Object Begin");
			System.out.println("=============================================");
			
			//MO Constraints object is generated from the type schema
			Document moTypeSchemaDoc = moFileLoader.getMOTypeSchemaDocument(typeSchemaPath);
			// The constraints must exist before the tree, since MOTreeGenerator takes them in its
			// constructor.
			MONodeConstraintGenerator moNodeConstraintGenerator = new MONodeConstraintGenerator();
			MONodeConstraints moNodeConstraints = moNodeConstraintGenerator.generateMONodeConstraints(moTypeSchemaDoc);
			
			System.out.println("=============================================");
			System.out.println("MONodeConstraints Object End");
			System.out.println("=============================================");

			/********** End : MONodeConstraints Generation *************/

			/********** Start : MO Tree Generation *************/

			System.out.println("=============================================");
			System.out.println("MOTree Object Begin");
			System.out.println("=============================================");
			
			//MO Tree object is generated from the merged document
			MOTreeGenerator moTreeGenerator = new MOTreeGenerator(moNodeConstraints);
			MOTree moTree =moTreeGenerator.generateMOTree(mergedDoc);
			
			// generateMOTree reports problems through a ValidateResult kept by the generator and
			// read after the call; unlike the loader checks, its details come from the message
			// list, printed one per line with toString.
			validateResult = moTreeGenerator.getValidateResult();
			
			if(!validateResult.getResult()){
				isValid = false;
				List messages = validateResult.getMessages();
				for(int i=0; i<messages.size(); i++){
					System.out.println(messages.get(i));
				}
			}
			
			System.out.println("=============================================");
			System.out.println("MOTree Object End");
			System.out.println("=============================================");

			/********** End : MO Tree Generation *************/
			
			if(!isValid){
				return isSuccess;
			}
			
			/********** Start : Serializing *************/
			
			System.out.println("=============================================");
			System.out.println("Serialized Begin");
			System.out.println("=============================================");		
			
			//Serializing moTree 
			ObjectSerializer.serializeMOTree(moTree, destDirPath + FILE_SEPARATOR + SERIALIZED_MOTREE_FILE_NAME );
			ObjectSerializer.serializeConstraint(moNodeConstraints, destDirPath + FILE_SEPARATOR + SERIALIZED_MOCONSTRAINTS_FILE_NAME);

			System.out.println("=============================================");
			System.out.println("Serialized End");
			System.out.println("=============================================");		
			
			/********** End : Serializing  *************/
			
			isSuccess = true;
			
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}		
		
		return isSuccess;
	}

	/**
	 * Exit status 1 marks any failure: bad arguments, a failed compile, or an exception while
	 * reading back or writing the config file; on success main returns normally.
	 */
	public static void main(String[] args) {
		
		
		
		// print usage and exit if fewer than 8 arguments
		if (args.length < 8) {
			printUsage();
			System.exit(1);
		}

		String moFilePath = null;
		String moSchemaPath = null;
		String typeSchemaPath = null;
		String destDirPath = null;
		
		boolean activityReporting = ACTIVITY_REPORTING;
		boolean errorReporting = ERROR_REPORTING;
		boolean activityLogging = ACTIVITY_LOGGING;
		boolean errorLogging = ERROR_LOGGING;
		
		boolean forceCompile = FORCE_COMPILE; 
		
		// parse the parameters
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			String filePath;
			String dir;
			File file;
			
			// The option tests are separate ifs on the same arg, so at most one can match; after a
			// match the rest still run but fail.
			if (arg.startsWith("-")) {
				if (arg.equals("-mfp")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -mfp option.");
						printUsage();
						System.exit(1);
					}
					
					filePath = args[i];
					// A null from getSafeFile is treated like an unreadable file: the error is
					// printed, usage shown and the process exits with status 1.
					file = SecurityUtils.getSafeFile(filePath);
					if(file == null || !file.canRead()){
						System.err.println("error: Can't read "+filePath+"file.");
						printUsage();
						System.exit(1);
					}
					
					moFilePath = filePath;
				}
				if (arg.equals("-msp")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -msp option.");
						printUsage();
						System.exit(1);
					}
					
					filePath = args[i];
					file = SecurityUtils.getSafeFile(filePath);
					if(file == null || !file.canRead()){
						System.err.println("error: Can't read "+filePath+"file.");
						printUsage();
						System.exit(1);
					}

					moSchemaPath = filePath;
					
				}
				if (arg.equals("-tsp")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -tsp option.");
						printUsage();
						System.exit(1);
					}
					
					filePath = args[i];
					file = SecurityUtils.getSafeFile(filePath);
					if(file == null || !file.canRead()){
						System.err.println("error: Can't read "+filePath+"file.");
						printUsage();
						System.exit(1);
					}
					
					typeSchemaPath = filePath;
					
				}
				
				if (arg.equals("-ddp")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -ddp option.");
						printUsage();
						System.exit(1);
					}
					
					// destDirPath keeps the raw argument string; the directory test is made on the
					// File from getSafeFile when one is returned.
					dir = args[i];
										
					file = SecurityUtils.getSafeFile(dir);
					if(file != null){
						if(file.isDirectory() != true){
							System.err.println("error: this path is not directory.");
							printUsage();
							System.exit(1);
						}
					}
					
					destDirPath = dir;
					
				}				
				
				
				// Flag options are lenient: a missing value prints an error and continues, which
				// ends the loop because i has reached args.length; only the value true, in any
				// case, sets the flag, and any other value leaves the default.
				if (arg.equals("-arFlag")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -arFlag option.");
						continue;
					}
					
					String flag = args[i];
					if(flag.toLowerCase().equals("true")){
						activityReporting = true;
						continue;
					}
					
				}			
				
				if (arg.equals("-erFlag")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -erFlag option.");
						continue;
					}
					
					String flag = args[i];
					if(flag.toLowerCase().equals("true")){
						errorReporting = true;
						continue;
					}
					
				}
				
				if (arg.equals("-alFlag")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -alFlag option.");
						continue;
					}
					
					String flag = args[i];
					if(flag.toLowerCase().equals("true")){
						activityLogging = true;
						continue;
					}
					
				}					
				
				
				if (arg.equals("-elFlag")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -elFlag option.");
						continue;
					}
					
					String flag = args[i];
					if(flag.toLowerCase().equals("true")){
						errorLogging = true;
						continue;
					}
					
				}

				if (arg.equals("-fcFlag")) {
					i++;
					if (i == args.length) { // missing argument
						System.err.println("error: Missing argument to -fcFlag option.");
						continue;
					}
					
					String flag = args[i];
					if(flag.toLowerCase().equals("true")){
						forceCompile = true;
					}
					
				}
				
				
				
			}
		}
		
		
		// Built before the compile; if -ddp was not given, destDirPath is null and concatenation
		// yields the text null/mo_repository.properties.
		String moRepositoryConfigFilePath = destDirPath + FILE_SEPARATOR + MO_CONFIG_FILE_NAME;
		
		MainController controller = new MainController();
		
		try {
			
			// A failed compile exits before the serialized files are read back or the config
			// file is written.
			if(!controller.moCompile(moFilePath, moSchemaPath, typeSchemaPath, destDirPath, activityReporting, errorReporting, activityLogging, errorLogging, forceCompile)){
				System.exit(1);
			}
						
			String serializedMONodeConstraintsFilePath = destDirPath + FILE_SEPARATOR + SERIALIZED_MOCONSTRAINTS_FILE_NAME;
		
			// The constraints are read back from the file just written, so an unreadable file
			// throws here and exits with status 1 before the config file is written.
			MONodeConstraints moNodeConstraints = Deserializer.getMONodeConstraints(serializedMONodeConstraintsFilePath );
			
			Iterator iter = moNodeConstraints.keySet().iterator();
			while(iter.hasNext()){
				String key = (String)iter.next();
				moNodeConstraints.get(key);
			}
			
			
			String moTreePath = destDirPath + FILE_SEPARATOR + SERIALIZED_MOTREE_FILE_NAME;
			String moConstPath = destDirPath + FILE_SEPARATOR + SERIALIZED_MOCONSTRAINTS_FILE_NAME;
		
						
			// Records both serialized paths in the properties file inside destDirPath; this is the
			// last step and runs only after a successful compile.
			ConfigFileGenerator.writePathInfoToConfigFile(moRepositoryConfigFilePath, moTreePath, moConstPath);
			
			
		} catch (Exception ex) {
			System.out.println(ex);
			System.exit(1);
		}	
	
		
		
	}

	/**
	 * Usage goes to standard output while the argument errors go to standard error; the flag
	 * options are only hinted at by (options).
	 */
	private static void printUsage() {
		System.out.println("usage : java com.samsung.magicinfo.protocol.compiler.MainController "
				+ "-mfp moFilePath "
				+ "-msp moSchemaFilePath " 
				+ "-tsp moTypeSchemaFilePath "
				+ "-ddp dir (options)" + "...");
	}	

}
