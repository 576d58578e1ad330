/*
 * Background IntentService whose no-argument constructor passes the class name to the name-taking
 * constructor, which hands it to IntentService as the worker thread's name.
 */
package com.sydedex.payment;

import android.app.IntentService;
import android.content.Intent;

public class RazorpayCallbackService extends IntentService
{

	public RazorpayCallbackService()
	{
		this("RazorpayCallbackService");
	}

	public RazorpayCallbackService(final String name)
	{
		super(name);
	}

	@Override
	protected void onHandleIntent(final Intent intent)
	{
	}
}
