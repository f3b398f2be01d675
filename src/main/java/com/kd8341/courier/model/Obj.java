/*
 * Minimal result body with an int code and msg; LocationService parses upload responses into it.
 */
package com.kd8341.courier.model;

public class Obj {
	
	public int code;
	
	public String msg;
}
