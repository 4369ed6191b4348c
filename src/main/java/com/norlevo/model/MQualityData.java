package com.norlevo.model;

/**
 * Quality response holding the status fields and a plain array of quality entries.
 */
public class MQualityData extends MStatusObject {
	public  QualityObject[] Data;  
}
