/*
 * Tags a shopping list item as shoppable, note or group, each with a lowercase text name that
 * toString returns and fromString reads.
 */
package com.eldevex.albertheijn.data.domain.bsl;

public enum ShoppingListItemType {
    SHOPPABLE("shoppable"), NOTE("note"), GROUP("group");

    private final String name;

    private ShoppingListItemType(String pName) {
        this.name = pName;
    }

    /**
     * Convert string into enum element, or null if none matches
     */
    public static ShoppingListItemType fromString(String name) {
		// Matching ignores case, so "NOTE" and "note" both give NOTE. Unknown or null input
		// matches nothing and returns null.
		for (ShoppingListItemType itemType : values()) {
			if (itemType.name.equalsIgnoreCase(name)) {
				return itemType;
			}
		}
		return null;
 	}

    @Override
    public String toString() {
        return name;
    }	
}
