/*
 * Maps member card types to string codes, each the same as its constant name.
 */
package com.eldevex.albertheijn.data.domain.member;

/**
 * Enumeration of Member Card Types
 */
public enum CardType {
	BONUS_CARD("BONUS_CARD"), FENDATIA_CARD("FENDATIA_CARD"), GALL_WINE_CARD(
			"GALL_WINE_CARD");

	private final String name;

	private CardType(final String aName) {
		this.name = aName;
	}

	/**
	 * Matches codes ignoring case; null or unknown input yields null, so callers must check the
	 * result.
	 */
	public static CardType fromString(final String aName) {
		for (final CardType value : CardType.values()) {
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
