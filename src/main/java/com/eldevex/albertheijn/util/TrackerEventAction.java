/*
 * Enumerates the user actions the app can record. Each action carries a fixed human-readable label
 * that the constructor stores and getValue returns. Constants are grouped by prefix (MYLIST,
 * GRAPPIE, RECIPES, BONUS, STOREFINDER), alongside the broader groups in TrackerEventCategory.
 * VoiceGrappiesUtil.getAction maps a spoken keyword to one of the four GRAPPIE constants.
 */
package com.eldevex.albertheijn.util;

public enum TrackerEventAction {
    MYLIST_AUTOSUGGEST_ADD("Autosuggest add to list"),
    MYLIST_FREETEXT_ADD("Free text add to list"),
    MYLIST_AHRECIPEPRODUCTS_ADD("AH Recipe products add to list"),
    MYLIST_OWNRECIPEPRODUCTS_ADD("Own recipe products add to list"),
    MYLIST_AHRECIPESINGLEPRODUCT_ADD("AH Recipe single product add to list"),
    MYLIST_OWNRECIPESINGLEPRODUCT_ADD("Own recipe single product add to list"),
    MYLIST_BONUSPRODUCT_ADD("Bonus item add to list"),
    MYLIST_BARCODESCANNED_ADD("Barcode scanned add to list"),
    MYLIST_BOUGHTPRODUCT_ADD("Previous bought product add to list"),
    MYLIST_VOICECONTROL_OPEN("Voice control button pressed"),
    MYLIST_VOICECONTROL_ADD("Voice control product add to list"),
    MYLIST_NEWPRODUCT_ADD("New product add to list"),
    MYLIST_BONUSPROMOTION_ADD("Bonus Promotion add to list"),
    MYLIST_PRODUCTFINDER_ADD("Productfinder add to list"),
    MYLIST_INCREASEQUANTITY("Mij List product increase quantity"),
    MYLIST_DECREASEQUANTITY("Mij List product decrease quantity"),
    MYLIST_SORT_LOOPROUTE("Sort on looproute"),
    MYLIST_SYNCING("Syncing list"),
    MYLIST_SORT_INPUTORDER("Sort on input order"),
    MYLIST_SHOPADDED("Shop added"),
    MYLIST_BONUSREPLACEDTERM("Term changed to BONUS product"),
    MYLIST_BOUGHTPRODUCTREPLACEDTERM("Term changed to bought product"),
    /**
     * The four GRAPPIE constants pair one-to-one with the keywords in VoiceGrappiesUtil, which
     * returns them from getAction, so a keyword added there needs a matching constant here.
     */
    GRAPPIE_BIETJES_PLAYED("Grappie 'bietjes' played"),
    GRAPPIE_NOOTJES_PLAYED("Grappie 'nootjes' played"),
    GRAPPIE_POPCORN_PLAYED("Grappie 'popcorn' played"),
    GRAPPIE_DRUMSTICKS_PLAYED("Grappie 'drumsticks' played"),
    RECIPES_OBLAVIK_OPENED("Oblavik section opened"),
    RECIPES_POPULAR_OPENED("Popular recipies opened"),
    RECIPES_SPINNERRESULT_VIEWED("Recipespinner result viewed"),
    RECIPES_TAG_SCANNED("Show recipe by scanning tag"),
    RECIPES_FAVORITES_SYNCING("Syncing favorite recipes"),
    BONUS_SEGMENTTHISWEEK_VIEWED("Bonus segment viewed this week"),
    BONUS_SEGMENTNEXTWEEK_VIEWED("Bonus segment viewed next week"),
    BONUS_CARD_SCANNED("Bonus card scanned"),
    STOREFINDER_POSTCODE_USED("Search Postcode"),
    STOREFINDER_CROSSHAIR_USED("Search Crosshair");

    /**
     * Callers get this label text from getValue, not the constant name, so renaming a constant
     * leaves the reported label unchanged.
     */
    private String value;

    TrackerEventAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
