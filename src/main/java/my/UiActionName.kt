/*
 * Names UI actions, each with the string in value that identifies it in analytics. No lookup from
 * string back to constant is provided.
 */
package my

enum class UiActionName (val value: String) {
	BONUS_PERIOD_SWITCHER ("bonus_period_switch"),
	CHANGE_DELIVERY_MOMENT ("delivery_service_change_delivery_moment"),
	DIGITAL_SAVING_ENABLE_ACCEPT ("digital_saving_accept"),
	DIGITAL_SAVING_ENABLE_CLOSE ("notice_digital_saving_close"),
	DIGITAL_SAVING_ENABLE_REJECT ("digital_saving_reject"),
	/**
	 * Values do not follow one format: this one is plain words with spaces, while the others are
	 * snake_case.
	 */
	LIST_MATCHING_UNDO ("undo auto cross product off my list"),
	PRODUCT_FAVORITE_EXISTING ("product favorite existing"),
	PRODUCT_FAVORITE_INITIALIZE ("product favorite initialize"),
	PRODUCT_FAVORITE_SAVE ("product favorite save"),
	RECIPE_FAVORITE_INITIALIZE("recipe_favorite_initialize"),
	RECIPE_FAVORITE_LIST_CREATE("recipe_favorite_list_create"),
	RECIPE_FAVORITE_LIST_SAVE("recipe_favorite_list_save"),

	// Recipe related ui actions
	RECIPE_CATEGORY_CLICK("recipe_category_click"),
	/**
	 * The value drops words from the constant name, so RECIPE_FAVORITE_CONFIRM_CLEAR_LAST logs
	 * "recipe_favorite_list_clear" and the logged text cannot be predicted from the name.
	 */
	RECIPE_FAVORITE_CONFIRM_CLEAR_LAST ("recipe_favorite_list_clear"),
	RECIPE_FAVORITE_OPTIONS_OPEN ("recipe_favorite_list_options_open"),
	RECIPE_FAVORITE_LIST_DELETE_OPEN ("recipe_favorite_list_delete_open"),
	RECIPE_FAVORITE_LIST_DELETE_CONFIRM ("recipe_favorite_list_delete"),
	@Suppress("SpellCheckingInspection")
	RECIPE_FAVORITE_LIST_TITLE_EDIT_OPEN ("recipe_favorite_list_title_edit_open"),
	@Suppress("SpellCheckingInspection")
	RECIPE_FAVORITE_LIST_TITLE_EDIT_SAVE ("recipe_favorite_list_title_edit_save"),
	@Suppress("SpellCheckingInspection")
	RECIPE_VIDEO_PLAY ("recipe_video_play"),
	@Suppress("SpellCheckingInspection")
	RECIPE_VIDEO_STOP ("recipe_video_stop")
}
