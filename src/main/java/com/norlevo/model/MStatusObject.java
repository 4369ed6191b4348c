package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the response types, mapping the JSON keys Code and Message onto fields.
 */
public class MStatusObject {
	
	@SerializedName("Code")
	public int code;
	@SerializedName("Message")
	public String message; 
	
       
  
}
