/*
 * One region entry; every field, including ids and sort order, is a String.
 */
package com.kd8341.courier.model;

public class Region {

	/**
	 * parent_id
	 */
	public String parent_id;

	/**
	 * sort_order
	 */
	public String sort_order;

	/**
	 * region_name
	 */
	public String region_name;

	/**
	 * region_id
	 */
	public String region_id;

	/**
	 * area_type
	 */
	public String area_type;

}
