/*
 * Extends Obj's code and msg with an id and an int count.
 */
package com.kd8341.courier.model;

public class Simple extends Obj {

	public String id;
	
	public int count;
}
