/*
 * Names the kinds of UI elements users interact with, each carrying the string in value that
 * identifies it in analytics. There is no reverse lookup, so callers read value from a constant.
 */
package my

import android.annotation.SuppressLint

/**
 * Contains all the specific elements which are interacted with.
 */
@SuppressLint("SpellCheckingInspection")
enum class ComponentType(val value: String) {
    /**
     * Values mix spaces, underscores and hyphens, for example "radio button", "meatballs_menu" and
     * "pop-up", so they must be copied exactly rather than built from the constant name.
     */
    ACCORDION("accordion"),
    BONUS_BOX_ERROR("bonus box error"),
    BONUS_BOX_ITEM("bonus box item"),
    BONUS_BOX_ONBOARDING_MODAL("onboarding modal"),
    BUTTON("button"),
    COMPONENT("component"),
    CONTENT("content"),
    CHECKBOX("checkbox"),
    CONFIRMATION_DIALOGUE("confirmation dialogue"),
    INFORMATION_DIALOGUE("information dialogue"),
    EASTER_EGG("easter_egg"),
    ERROR("error"),
    ERROR_PROMPT("error prompt"),
    FAQ("faq"),
    FEATURE_REQUEST("feature request"),
    ICON("icon"),
    INCENTIVE("incentive"),
    LINK("link"),
    MEATBALLS_MENU("meatballs_menu"),
    MENU("menu"),
    MESSAGE("message"),
    MODAL("modal"),
    NOTICE("notice"),
    NOTIFICATION("notification"),
    OVERLAY("overlay"),
    PLUS("plus"),
    POP_UP("pop-up"),
    PRODUCTCARD("productcard"),
    PROMPT("prompt"),
    RADIO_BUTTON("radio button"),
    SNACKBAR("snackbar"),
    STICKY("sticky"),
    SWIPE("swipe"),
    SCRATCH_FIELD("scratch_field"),
    TOOLTIP("tooltip"),
    VIDEO("video"),
    VIEW("view"),
    QUICK_ENTRIES("quick_entries"),
    HIGHLIGHTED_RECIPE("highlighted_recipe"),
    IMAGE("image")
}
