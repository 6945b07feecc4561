package com.eldevex.albertheijn.data.domain.bsl.sort;

public enum SortType {

	// E is the custom sort order,
	// and S is the (grocery) store order.

	MY_ORDER("E"), STORE_ORDER("S");

	private final String name;

	private SortType(final String name) {
		this.name = name;
	}

	/**
	 * Matching ignores case, so "e" and "E" both give MY_ORDER; an unknown or null name returns
	 * null instead of throwing.
	 */
	public static SortType fromString(final String aName) {
		for (final SortType value : SortType.values()) {
			if (value.name.equalsIgnoreCase(aName)) {
				return value;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
