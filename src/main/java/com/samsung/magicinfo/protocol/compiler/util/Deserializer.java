package com.samsung.magicinfo.protocol.compiler.util;

import com.samsung.magicinfo.protocol.compiler.MONodeConstraints;
import com.samsung.magicinfo.protocol.compiler.MOTree;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * 직렬화된 객체를 다시 복원(Deserialize)하는 기능을 제공하는 클래스
 * 
 *
 */
public class Deserializer {
	/**
	 * 직렬화된 MOTree 객체를 Deserialize하여 반환한다.
	 * 
	 * @param serializedMOTreeFilePath 직렬화된 MOTree 객체 파일 경로
	 * @return MO Tree 객체
	 * @throws Exception 예외
	 */
	public static MOTree getMOTree(String serializedMOTreeFilePath) throws Exception {
		// The stream wrappers are declared outside the try block so the finally block can close
		// whichever of them was opened, even when construction or readObject fails.
		FileInputStream file = null;
        ObjectInputStream input = null;
        
        try {
            file = new FileInputStream(serializedMOTreeFilePath);
            input = new ObjectInputStream(file);
            // The cast throws ClassCastException if the file holds a different serialized type; it
            // propagates to the caller like any other failure.
            MOTree moTree = (MOTree)input.readObject();
            return moTree;
        } catch (Exception e) {
        	throw e;
        } finally {
        	if (input != null) {
        		input.close();
        	}
        	if (file != null) {
        		file.close();
        	}
        }
    }
	/**
	 * 직렬화된 MONodeConstraints 객체를 Deserialize하여 반환한다.
	 * 
	 * @param serializedMONodeConstraintsFilePath 직렬화된 MONodeConstraints 객체 파일 경로
	 * @return MONodeConstraints 객체
	 * @throws Exception 예외
	 */
	public static MONodeConstraints getMONodeConstraints(String serializedMONodeConstraintsFilePath) throws Exception {
		// Same pattern as getMOTree: both streams are closed in finally, and any exception is
		// rethrown unchanged to the caller.
		FileInputStream file = null;
        ObjectInputStream input = null;
        
        try {
            file = new FileInputStream(serializedMONodeConstraintsFilePath);
            input = new ObjectInputStream(file);
            MONodeConstraints moNodeConstraints = (MONodeConstraints)input.readObject();
            return moNodeConstraints;
        } catch (Exception e) {
        	throw e;
        } finally {
        	if (input != null) {
        		input.close();
        	}
        	if (file != null) {
        		file.close();
        	}
        }
    }
}
