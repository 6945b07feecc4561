/*
 * Lists the remote-config feature flags as enum constants, each carrying its key string as
 * flagName, and lets them be written to and read from Android Parcels. writeToParcel stores the
 * constant's name rather than its flagName. The nested creator turns that name back into a
 * constant through valueOf, so both methods must agree on that string. describeContents and
 * newArray complete the Parcelable contract.
 */
package app.featureflags

import android.os.Parcel
import android.os.Parcelable
import app.remoteconfig.FeatureFlag as RemoteConfigFeatureFlag

/**
 * The key in flagName need not match the constant name; for example,
 * AH_PREMIUM_ONBOARDING_TAKE_OVER uses app-onboarding-take-over. The key is never written to a
 * parcel.
 */
enum class FeatureFlag(override val flagName: String) : RemoteConfigFeatureFlag {
    AH_LEFTOVERS("ah-leftovers"),
    AH_MILES_DONATIONS("ah-miles-donations"),
    AH_PREMIUM_EASTER_EGG("ah-premium-easter-egg"),
    AH_PREMIUM_FRESH_PACK_PROMOTION("ah-premium-fresh-pack-promotion"),
    AH_PREMIUM_PROMOTION_TERMS("ah-premium-promotion-terms"),
    AH_PREMIUM_ONBOARDING_TAKE_OVER("app-onboarding-take-over"),
    AH_PREMIUM_TERRA_USP("premium-terra"),
    AH_PREMIUM_WARRANTY_USP("ah-premium-warranty-usp"),
    AH_WALLET("ah-wallet"),
    AH_WALLET_NPL("ah-wallet-npl"),
    APP_ONBOARDING("app-onboarding"),
    BANCONTACT_PAYMENT_CHECKOUT("bancontact-payment-checkout"),
    BLUE_BILLYWIG_VIDEO("selnorix-video"),
    BONUS_CATEGORIES_COMPOSE("bonus-categories-compose"),
    BUBBLES_VIDEOS("bubbles-videos"),
    COOKING_ADHESE_ADS("cooking-adhese-ads"),
    COOKING_CHRISTMAS("cooking-christmas"),
    COOKING_NUTRISCORE_BE("cooking-nutri-score-be"),
    COOKING_NUTRISCORE_NL("cooking-nutri-score-nl"),
    COOKING_QUICK_ENTRY("cooking-quick-entry"),
    COOKING_RECIPE_DETAIL_VIDEO("cooking-recipe-detail-video"),
    COOKING_SCAN_INGREDIENTS("cooking-scan-ingredients"),
    COOKING_SCAN_AND_COOK("cooking-scan-wiyf"),
    COOKING_STEP_BY_STEP("cooking-step-by-step"),
    COOKING_SUPERSHOPS("cooking-supershops"),
    COOKING_SUPERSHOPS_PROMO_TOP_POSITION("cooking-supershops-promo-top-position"),
    DCT_ENROLLMENT_CHECKOUT("dct-enrollment-checkout"),
    DCT_ENROLLMENT_PROFILE("dct-enrollment-profile"),
    DELIVERY_BUNDLE_PROFILE("delivery-bundle-profile"),
    DELIVERY_BUNDLE_STATUS_V2("delivery-bundle-status-v2"),
    DEVICE_NOTIFICATION_SETTINGS_UPLOAD("device-notification-settings-upload"),
    DYNAMIC_HOME("dynamic-home"),
    DIGITAL_RECEIPT("digital-receipt"),
    DIGITAL_SCRATCHING_CAMPAIGN("digital-scratching-campaign"),
    DIGITAL_SCRATCHING_CAMPAIGN_BELGIUM("digital-scratching-campaign-belgium"),
    DIGITAL_SCRATCHING_DELIVERY_BUNDLE("digital-scratching-delivery-bundle"),
    DIGITAL_SCRATCHING_PREMIUM("digital-scratching-premium"),
    FLEX_PAGE_FORMS("zalbebex-forms"),
    FLEX_PAGE_REDESIGN("zalbebex-redesign"),
    HIDE_DELIVERY_BUNDLE_EXTENSION_PRICE("hide-delivery-bundle-extension-price"),
    IDEAL_PAYMENT_CHECKOUT("checkout-iDeal"),
    JOINT_FORCES_CONSENT("joint-forces-consent"),
    KILL_BBOX_MARKETING_CAMPAIGN("kill-bbox-marketing-campaign"),
    KMP_SITE_SPECT("kmp-site-spect"),
    LIFESTYLE("lifestyle"),
    LOYALTY_CARD_ETOS("loyalty-card-etos"),
    LOYALTY_CHALLENGE("loyalty-challenge"),
    MESSAGE_CENTER_BE("message-center-be"),
    MESSAGE_CENTER_NL("message-center-nl"),
    MY_AH_BELGIUM("my-ah-belgium"),
    MY_AH_OVERVIEW_REDESIGN("my-ah-overview-redesign"),
    NATIVE_PROFILE("native-profile"),
    NEW_BONUS_SHIELDS_API("new-bonus-shields-api"),
    NPL_GIFT_CARD_CHECKOUT("npl-gift-card-checkout"),
    NUDGE_PIN_USER("checkout-nudge-pin-user"),
    PAPER_RECEIPT("profile-preferences-paper-receipt"),
    PAPER_RECEIPT_BELGIUM("profile-preferences-paper-receipt-belgium"),
    PHYSICAL_PACKSLIP_BELGIUM("physical-packslip-belgium"),
    PRODUCT_BRAND_PAGE("brand-page"),
    PRODUCT_DETAIL_COMPOSE("product-detail-compose"),
    PRODUCT_DETAIL_PAGE_OTHER_VARIANTS("product-detail-page-other-variants"),
    PROFILE_B2B_DELIVERY_BUNDLE("profile-b2b-delivery-bundle"),
    PROFILE_B2C_DELIVERY_BUNDLE_BE("profile-b2c-delivery-bundle-belgium"),
    PROFILE_DEBIT_CARD_TOKENIZATION("profile-debit-card-tokenization"),
    PUP_FINDER("pup-finder"),
    PURCHASE_STAMPS_GOAL("purchase-stamps-goal"),
    PURCHASE_STAMPS_QR_FLOW("purchase-stamps-qr-flow"),
    PUSH_NOTIFICATION_SETTINGS_ADDITIONAL_INFO_BELGIUM("push-notification-settings-additional-information-belgium"),
    PUSH_NOTIFICATION_SETTINGS_REDESIGN("push-notification-settings-redesign"),
    RECIPE_WEEK_MENU("recipe-week-menu"),
    RECIPE_WEEK_MENU_BONUS_WEEK("recipe-week-menu-bonus-week"),
    REMOVE_PIN_PAYMENT_OPTION("checkout-remove-pin-payment-option"),
    REMOVE_SORT_ON_WALKING_ROUTE("remove-sort-on-walking-route"),
    SELF_SERVICE_ADS("self-service-ads"),
    SETTLEMENTS_PROFILE("settlements-profile"),
    SUBSCRIPTIONS_ADD_VIRTUAL_BUNDLE_DISCOUNT("subscriptions-add-virtual-bundle-discount"),
    SUBSCRIPTIONS_PAYMENT_V2("subscriptions-payment-v2"),
    WEB_VIEW_COMPOSE("web_view_compose");

    /**
     * Returns 0 because a parcelled flag holds only a string and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * For example, IDEAL_PAYMENT_CHECKOUT is written as IDEAL_PAYMENT_CHECKOUT, not as
     * checkout-iDeal, so valueOf can rebuild it. The flags argument is ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureFlag> = FeatureFlagCreator()
    }

    /**
     * It is nested rather than inner, so the companion can create it without an enum instance.
     */
    class FeatureFlagCreator : Parcelable.Creator<FeatureFlag> {
        override fun createFromParcel(parcel: Parcel): FeatureFlag {
            // valueOf throws IllegalArgumentException for a string that names no constant, and !!
            // throws NullPointerException if the parcel holds null. The read must start where
            // writeToParcel wrote.
            return valueOf(parcel.readString()!!)
        }

        /**
         * Only allocates size slots, all null; no flags are created here.
         */
        override fun newArray(size: Int): Array<FeatureFlag?> = arrayOfNulls(size)
    }
}
