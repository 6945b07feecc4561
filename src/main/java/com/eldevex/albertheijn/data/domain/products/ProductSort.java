/*
 * Sort keys for product lists, each mapped to a string code; fromString matches those codes
 * ignoring case and returns null when none matches.
 */
package com.eldevex.albertheijn.data.domain.products;

public enum ProductSort {

	DATE_LAST_PURCHASE("dateLastPurchase"), NUMBER_OF_TIMES_KASSABON("numberOfTimesKassabon");

	private final String name;

	private ProductSort(final String aName) {
		this.name = aName;
	}

	public static ProductSort fromString(final String aName) {
		for (final ProductSort value : ProductSort.values()) {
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
