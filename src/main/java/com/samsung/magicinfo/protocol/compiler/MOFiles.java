/*
 * Serializable bean holding a model, its name, five string entries (MOT, MOC, MFP, MSP, TSP) and a
 * Map IFPS. It has no logic. Callers either use the eight-argument constructor or call setters
 * after the no-argument one.
 */
package com.samsung.magicinfo.protocol.compiler;

import java.io.Serializable;
import java.util.Map;

public class MOFiles implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 2814467992755659330L;
    private String model;
	private String modelName;
	private String MOT;
	private String MOC;
	private String MFP;
	private String MSP;
	private String TSP;
	/**
	 * A raw Map: key and value types are not enforced.
	 */
	private Map IFPS;
	
	public MOFiles(){}
	
	
	
	
	/**
	 * Each argument is stored as given, with no null or empty check.
	 */
	public MOFiles(String model, String modelName, String MOT, String MOC,
			String MFP, String MSP, String TSP, Map IFPS) {
		super();
		this.model = model;
		this.modelName = modelName;
		this.MOT = MOT;
		this.MOC = MOC;
		this.MFP = MFP;
		this.MSP = MSP;
		this.TSP = TSP;
		this.IFPS = IFPS;
	}
	public String getMFP() {
		return MFP;
	}
	public Map getIFPS() {
		return IFPS;
	}
	public void setIFPS(Map iFPS) {
		IFPS = iFPS;
	}
	public void setMFP(String mFP) {
		MFP = mFP;
	}
	public String getMOC() {
		return MOC;
	}
	public void setMOC(String mOC) {
		MOC = mOC;
	}
	public String getMOT() {
		return MOT;
	}
	public void setMOT(String mOT) {
		MOT = mOT;
	}
	public String getMSP() {
		return MSP;
	}
	public void setMSP(String mSP) {
		MSP = mSP;
	}
	public String getTSP() {
		return TSP;
	}
	public void setTSP(String tSP) {
		TSP = tSP;
	}
	public String getModel() {
		return model;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
