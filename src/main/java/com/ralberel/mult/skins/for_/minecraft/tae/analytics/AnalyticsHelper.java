/*
 * Builds the maps of identifying values sent with analytics or ad requests, reading each value
 * from the app's string resources. The ad variant adds the placement key to the basic map. The
 * app-wall variant adds a fixed request type. Each call returns a new HashMap, so a caller may
 * change its copy freely.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.analytics;

import android.content.Context;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.inappertising.ads.ad.AdParameters;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

	
	/**
	 * Takes the five shared keys from the one-argument overload, then adds "placement" from the ad
	 * parameters.
	 */
	public static Map<String, String> constructParams(Context context,
			AdParameters adParams){
		Map<String, String> m = constructParams(context);
		m.put("placement", adParams.getPlacementKey());
		return m;
	}
	
	public static Map<String, String> constructParams(Context context){
		Map<String, String> m = new HashMap<>();
		m.put("aff", context.getString(R.string.aff_id));
		m.put("pub", context.getString(R.string.user_id));
		m.put("app", context.getString(R.string.app_key));
		m.put("market", context.getString(R.string.market));
		m.put("created_date", context.getString(R.string.created_date));
		return m;
	}

	/**
	 * Repeats the five base keys instead of calling constructParams, so a key added to the base
	 * map must be added here as well.
	 */
	public static Map<String, String> constructParamsAppWall(Context context){
		Map<String, String> m = new HashMap<>();
		m.put("aff", context.getString(R.string.aff_id));
		m.put("pub", context.getString(R.string.user_id));
		m.put("app", context.getString(R.string.app_key));
		m.put("market", context.getString(R.string.market));
		m.put("created_date", context.getString(R.string.created_date));
		m.put("request_type", "appwall");
		return m;
	}
}
