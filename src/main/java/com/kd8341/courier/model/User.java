/*
 * Serializable account; AppUtils.accessTokenParams reads accessToken from it for the access-token
 * request parameter.
 */
package com.kd8341.courier.model;

import java.io.Serializable;

public class User implements Serializable {

	public String accessToken;

	public String id;

	public String username;

	public String phone;

	public String realName;

	public String image;

	public float balance;

	public float credit;

	public int status;

	public int ups;

	public int downs;

}
