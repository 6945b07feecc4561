/*
 * Enumerates the broad groups for tracked events, each with a display label returned by getValue.
 */
package com.eldevex.albertheijn.util;

public enum TrackerEventCategory {
	CATEGORY_RECIPE("Recipes"),
	CATEGORY_MY_LIST("My List"),
	CATEGORY_BONUS("Bonus"),
	CATEGORY_STORE("Store Finder"),
	CATEGORY_GRAPPIE("Grappies");

	private String value;

	TrackerEventCategory(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
