/*
 * Collects request parameters into a string map. addParam stores String.valueOf(value), so 0
 * becomes "0", and a repeated key overwrites the earlier value. build hands the builder's own map
 * to the new instance, so later addParam calls on that builder also change the built map.
 */
package com.sydedex.placesSearch;

import java.util.HashMap;

public class CommonParamsMpas
{
	HashMap<String, String> params = new HashMap<>();

	private CommonParamsMpas(Builder builder)
	{
		this.params = builder.params;
	}

	public HashMap<String, String> getParams()
	{
		return params;
	}

	public static class Builder
	{
		HashMap<String, String> params = new HashMap<>();

		public Builder addParam(String key, Object value)
		{
			params.put(key, String.valueOf(value));
			return this;
		}

		public CommonParamsMpas build()
		{
			return new CommonParamsMpas(this);
		}
	}
}
