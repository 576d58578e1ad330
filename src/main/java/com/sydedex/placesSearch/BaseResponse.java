/*
 * Gson-mapped fields shared by API responses: the integer "status" and the text "message".
 */
package com.sydedex.placesSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse
{
	@SerializedName("status")
	@Expose
	private int statusCode;
	@SerializedName("message")
	@Expose
	private String message;

}
