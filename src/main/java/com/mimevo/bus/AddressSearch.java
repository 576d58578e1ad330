/*
 * Event object that carries only the id of one address search request.
 */
package com.mimevo.bus;

public class AddressSearch {
	public int requestId;


	public AddressSearch(int requestId){
		this.requestId = requestId;
	}
}
