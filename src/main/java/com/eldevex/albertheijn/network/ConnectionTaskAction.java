package com.eldevex.albertheijn.network;

/**
 * This enum represents the actions that can be performed by the request to
 * the Connection System.
 * 
 * 
 */
public enum ConnectionTaskAction {

	// MEMBERS
	GENERATE_PASSWORD("member-util/generate-password"),
	CREATE_MEMBER("members"),
	LOGIN_MEMBER("members/member"),
	PUSH_LIST("members/{member-id}/shoppinglist"),
	STORE_CARD_NUMBER("members/{member-id}/loyaltycards/{card-type}"),
	GET_CARD_NUMBER("members/{member-id}/loyaltycards/{card-type}"),
	DELETE_CARD_NUMBER("members/{member-id}/loyaltycards/{card-type}"),
	SUBSCRIBE_MEMBERSHIP("members/{member-id}/memberships/{membership-type}"),
	MERGE_ACCOUNT("members/{member-id}/merge-account"),
	SEND_PASSWORD_REMINDER("member-util/send-password"),
	GET_BONUS("members/{member-id}/bonus"),
	PRODUCTS_BOUGHT_BEFORE("members/{member-id}/products-bought-before"),

	// SHOPPINGLIST

	/*
	 * Saves the shopping list and provides the store sequence.
	 */
	SAVE_AND_PROVIDE_STORE_SEQUENCE("members/{member-id}/shoppinglist-util/save-and-provide-store-sequence"),
	/*
	 * Provides a sequence of products for the member's shopping lists.
	 */
	PROVIDE_STORE_SEQUENCE("members/{member-id}/shoppinglist-util/provide-store-sequence"),
	/*
	 * Retrieve the sequence stored for the member
	 */
	GET_STORE_SEQUENCE("members/{member-id}/store/{storeNo}/assortment-sequence"), 
	/*
	 * Reset to the default sequence for the member
	 */
	RESET_STORE_SEQUENCE("members/{member-id}/store/{storeNo}/assortment-sequence"), 
	/*
	 * Used for setting the store sequence
	 */
	SET_STORE_SEQUENCE("members/{member-id}/store/{storeNo}/assortment-sequence"), 
	SAVE_AND_SYNC_SHOPPINGLIST("members/{member-id}/shoppinglist-util/save-and-sync"),

	// RECIPES
	UNMARK_FAVOURITE_RECIPES(
			"members/{member-id}/favourite-recipe-list/{recipe-id}"),
	MARK_FAVOURITE_RECIPES("members/{member-id}/favourite-recipe-list"),
	GET_FAVOURITE_RECIPES("members/{member-id}/favourite-recipe-list"),
	RECIPE_SELECTION("recipe-util/selection"),
	SEARCH_RECIPES("recipe-util/search"),
	DETAILED_RECIPES("recipe-util/details"),
	OBLAVIK_EACH_DAY("recipe-util/for-every-day"),
	GET_RECIPE_SPINNERS("recipe-util/spinners"),
	RECIPE_AUTO_SUGGEST("recipe-util/auto-suggest"),
	TOP_RECIPES("recipe-util/top"),
	RATE_RECIPE("recipes/{id}/ratings"),
	FAVORITE_RECIPES("members/{member-id}/favourite-recipe-list"),

	// PRODUCTS
	GET_NEW_PRODUCTS("product-util/newproducts"),
	GET_BARCODE_PRODUCT("product-util/eancode/{eanCode}"),
	PRODUCT_FINDER("product-util/search"),
	PRODUCT_AUTO_SUGGEST("product-util/auto-suggest"),
	PRODUCT_SUGGESTIONS("shoppinglist-util/suggestions"),
	TERMS_BONUS_CHECK("shoppinglist-util/suggestions-check"),

	// VERSION
	VERSION_CHECK("version-util/check"),

	// CMS API
	SITE_TARGET("cms-util/document"),

	// MYLIST
	MY_LIST_AUTOSUGGEST("autocomplete-util/suggest/{autoCompleteType}"),

	// STORES
	SEARCH_STORES("stores-util/find-stores"),
	SEARCH_STORE("stores-util/find-store"),

	// POLL
	GET_POLL("polls"),
	VOTE_POLL("polls/{poll-id}"),

	SEND_FEEDBACK("feedback/android"),

	GET_NEWS("news");

	private final String name;

	/**
	 * Constructor for internal use.
	 * 
	 * @param name
	 *            the name of the instance.
	 */
	private ConnectionTaskAction(String name) {
		this.name = name;
	}

	/**
	 * Get the enum instance based on the string value.
	 * 
	 * @param name
	 *            instance to get.
	 * @return the corresponding instance.
	 */
	public static ConnectionTaskAction fromString(String name) {

		for (final ConnectionTaskAction type : ConnectionTaskAction.values()) {
			if (type.name.equalsIgnoreCase(name)) {
				return type;
			}
		}

		return null;
	}

	@Override
	public String toString() {
		return name;
	}

}
