/*
 * Models the promo screen state, either idle before any content is known or one of two content
 * variants. Both variants share a title, a button label resource id and two USP flags. Default
 * string resource ids mean only the flags must be passed in, and the trial variant adds a button
 * icon.
 */
package app.premium.promo

import com.eldevex.albertheijn.R

sealed class PromoViewData {

    object PromoIdle : PromoViewData()

    sealed class PromoContent(
        open val title: Int,
        open val activatePremiumLabel: Int,
        open val shouldShowWarrantyUsp: Boolean,
        open val shouldShowTerraUsp: Boolean
    ) : PromoViewData() {

        data class TrialPremiumPromoViewData(
            override val title: Int = R.string.ah_auto_promo_premium_trial_headline_v2,
            override val activatePremiumLabel: Int = R.string.ah_auto_promo_running_premium_trial_btn,
            override val shouldShowWarrantyUsp: Boolean,
            override val shouldShowTerraUsp: Boolean,
            val activatePremiumIcon: Int = R.drawable.ic_person
        ) : PromoContent(title, activatePremiumLabel, shouldShowWarrantyUsp, shouldShowTerraUsp)

        /**
         * Lists the USP flags in the opposite order from the trial variant, so it is safest to
         * pass them by name, as the view model does.
         */
        data class NormalPremiumPromoViewData(
            override val title: Int = R.string.ah_auto_promo_headline_premium,
            override val activatePremiumLabel: Int = R.string.ah_auto_promo_activate_premium_btn,
            override val shouldShowTerraUsp: Boolean,
            override val shouldShowWarrantyUsp: Boolean
        ) : PromoContent(title, activatePremiumLabel, shouldShowWarrantyUsp, shouldShowTerraUsp)

    }

}
