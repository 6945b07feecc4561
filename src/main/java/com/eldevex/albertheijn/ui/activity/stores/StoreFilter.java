/*
 * Declares an empty public class with no fields or methods.
 */
package com.eldevex.albertheijn.ui.activity.stores;

public class StoreFilter {
}
