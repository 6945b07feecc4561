/*
 * Maps each element and attribute name of the shopping-list sync XML to a constant, with E_
 * constants for elements and A_ constants for their attributes. Callers compare against toString()
 * when matching tags and reading attributes. fromString goes the other way and ignores case.
 */
package com.eldevex.albertheijn.xml.parsing.sync;

public enum ShoppingListElements {

    // Item
    E_ITEM("item"),
        A_ITEM_TYPE ("type"),
        A_SOURCE_CODE ("source-code"),
        A_SOURCE_ID ("source-id"),
        A_HQID ("hq-id"),
        A_PRODUCT_ID ("product-id"),
        A_GROUP_ID ("group-id"),
        A_SEARCH_TERM ("search-term"),
        A_INPUT_SEQUENCE ("input-sequence"),
        A_STORE_SORTING_SEQUENCE ("store-sorting-sequence"),
        A_STORE_SORTING_BUCKET ("store-sorting-sequence-bucket"),
        A_ITEM_ID ("item-id"),
        A_STRIKEDTHROUGH ("strikedthrough"),
        A_QUANTITY ("quantity"),
        A_UPDATED ("updated"),

    // Shopping List
    E_SHOPPINGLIST ("shoppinglist"),
        A_SHOPPINGLIST_SORT_TYPE ("sort-type"),
        A_SELECTED_STORE_ID ("selected-store-id"),
        A_SYNC_DATE ("last-sync");


    private final String value;

    ShoppingListElements(String value) {
        this.value = value;
    }

    /**
     * Scans every constant in declaration order and returns the first whose XML name matches,
     * ignoring case. It returns null for an unknown name and for null, because
     * equalsIgnoreCase(null) is false.
     */
    public static ShoppingListElements fromString(String type) {
        for (ShoppingListElements e : ShoppingListElements.values()) {
            if (e.value.equalsIgnoreCase(type)) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }


}
