/*
 * Maps membership types to string codes for fromString and toString; AHACCOUNT carries the code
 * MEMBER, not its constant name.
 */
package com.eldevex.albertheijn.data.domain.member;

/**
 * Enumeration to deal with types of membership.
 * 
 */
public enum MembershipType {

	IPHONE("IPHONE"), ANDROID("ANDROID"), AHACCOUNT("MEMBER");

	private final String name;

	private MembershipType(final String name_) {
		this.name = name_;
	}

	/**
	 * Returns null when nothing matches, including for null input.
	 */
	public static MembershipType fromString(final String aName) {
		for (final MembershipType value : MembershipType.values()) {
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
