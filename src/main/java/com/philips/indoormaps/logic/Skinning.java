package com.philips.indoormaps.logic;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A helper class for skinning features. The class creates a Skining object with the defined properties. Properties can be edited/overriden via setter methods.
 * This class has one integer color value for each element.
 */
public class Skinning {

	/**
	 * Colors are packed ARGB ints.
	 */
	private int userLocationColor;
	private int routeLineColor;
	private int floorSelectionColor;

	public int getUserLocationColor() {
		return userLocationColor;
	}

	public int getRouteLineColor() {
		return routeLineColor;
	}

	public int getFloorSelectionColor() {
		return floorSelectionColor;
	}

	public Skinning(int userLocationColor, int routeLineColor, int floorSelectionColor) {
		this.userLocationColor = userLocationColor;
		this.routeLineColor = routeLineColor;
		this.floorSelectionColor = floorSelectionColor;
	}

	/**
	 * Parses the colors from a JSON string
	 *
	 * @param jsonString JSON with userLocationColor, routeLineColor and floorSelectionColor
	 */
	public Skinning(final String jsonString) {
		// Only JSONException is caught and logged. In that case the colors stay 0.
		// Color.parseColor throws IllegalArgumentException on an unrecognised color, and that
		// reaches the caller.
		try {
			final JSONObject json = new JSONObject(jsonString);
			// Accepts Color.parseColor formats such as #RRGGBB, #AARRGGBB or named colors.
			this.userLocationColor = Color.parseColor(json.optString("userLocationColor"));
			this.routeLineColor = Color.parseColor(json.optString("routeLineColor"));
			this.floorSelectionColor = Color.parseColor(json.optString("floorSelectionColor"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces current user location color with new one
	 * @param userLocationColor new user location color
	 */
	public void setUserLocationColor(final int userLocationColor) {
		this.userLocationColor = userLocationColor;
	}

	/**
	 * Replaces current route line color with new one
	 * @param routeLineColor new route line color
	 */
	public void setRouteLineColor(final int routeLineColor) {
		this.routeLineColor = routeLineColor;
	}

	/**
	 * Replaces current floor selection color with new one
	 * @param floorSelectionColor new floor selection color
	 */
	public void setFloorSelectionColor(final int floorSelectionColor) {
		this.floorSelectionColor = floorSelectionColor;
	}
}
