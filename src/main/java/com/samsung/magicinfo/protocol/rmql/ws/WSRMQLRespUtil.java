/*
 * Builds an AppBO response from an RMQL message. getAppBO copies the operation name and picks a
 * node factory by comparing that name with four fixed operation strings. Each factory reads named
 * parameters from the RMQL and passes them to a node constructor. An operation that matches none
 * of the four gives an AppBO whose node is null.
 */
package com.samsung.magicinfo.protocol.rmql.ws;

import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.MONode;
import com.samsung.magicinfo.protocol.rmql.RMQL;

import java.util.List;

public class WSRMQLRespUtil {
	
	/**
	　 * RMQLインスタンスからAppBOインスタンスを生成して返す。
	　 */
	public static AppBO getAppBO(RMQL rmql) {
		MONode moNode = null;
		
		// moNodeを生成する。
		if("COMMAND".equals(rmql.getOperation())) {
			moNode = createMOCommandNode(rmql);
		} else if("REPORT".equals(rmql.getOperation())) {
			moNode = createMOReportNode(rmql);
		} else if("DOWNLOAD".equals(rmql.getOperation())) {
			moNode = createMODownloadNode(rmql);
		} else if("NOTIFY".equals(rmql.getOperation())) {
			moNode = createMONotifyNode(rmql);
		} else {
			moNode = null;
		}
		
		// AppBOを生成する。
		AppBO responseAppBO = new AppBO();
		// The operation is copied even when it matched no factory, so the caller can still see
		// what was requested.
		responseAppBO.setOperation(rmql.getOperation());
		responseAppBO.setMONode(moNode);
				
		return responseAppBO;
	}
	
	/**
	 * MOCommandNodeインスタンスを生成する。
	 */
	private static MOCommandNode createMOCommandNode(RMQL rmql) {
		String result = rmql.getParam("RESULT");
		String moCmd = rmql.getParam("MO_CMD");
		String basePath = rmql.getParam("MO_BASEPATH");
		List moList = rmql.getMOList();
			
		// MOCommandNodeインスタンスを生成
		MOCommandNode moNode = new MOCommandNode(moCmd, result, moList , basePath);
		return moNode;
	}
	
	/**
	 * MOEventNodeインスタンスを生成する。
	 */
	private static MOEventNode createMONotifyNode(RMQL rmql) {
		String result = rmql.getParam("RESULT");
		
		// MOEventNodeインスタンスを生成
		MOEventNode moNode = new MOEventNode(result);
		return moNode;
	}
	
	/**
	 * MOReportNodeインスタンスを生成する。
	 */
	private static MOReportNode createMOReportNode(RMQL rmql) {
		String result = rmql.getParam("RESULT");
		
		// MOReportNodeインスタンスを生成
		MOReportNode moNode = new MOReportNode(result);
		return moNode;
	}
	
	/**
	 * MOLargeDataNodeインスタンスを生成する。
	 */	
	private static MOLargeDataNode createMODownloadNode(RMQL rmql) {
		String result = rmql.getParam("RESULT");
		String modownload = rmql.getParam("MO_DOWNLOAD");
		
		// The download parameter comes before the result here, the reverse of the other factories.
		MOLargeDataNode moNode = new MOLargeDataNode(modownload, result);
		return moNode;
	}
}
