/*
 * Returns a value chosen by kind. Kind 0 posts the test panel destination and returns Unit. Kind 1
 * forwards edited text and returns Unit. Any other kind builds a PremiumBannerView from a Context
 * argument and returns that view.
 */
package app.settings.ui

import android.content.Context
import android.view.View
import app.banner2.PremiumBannerViewData
import nl.ah.appie.feature.component.premium.promotion.presentation.banner.PremiumBannerView

class MultiActionHandler(
    private val receiver: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val view = value as View
                val target = receiver as SettingsFragment
                target.viewModel.events.value = SettingsViewModel.SettingsDestination.TestPanelSettings
                return Unit
            }
            1 -> {
                // Strips the spaces from the entered text before passing it on
                val text = (value as String).replace(" ", "")
                // Only the plain space character is removed, so "12 34\tAB" reaches the callback
                // as "1234\tAB".
                val target = receiver as (String) -> kotlin.Unit
                target.invoke(text)
                return Unit
            }
            else -> {
                // A null receiver still produces a view: binding is skipped, but the corner radii
                // are set either way.
                val context = value as Context
                val view = PremiumBannerView(context)
                val bannerData = receiver as PremiumBannerViewData?
                if (bannerData != null) {
                    view.bind(bannerData)
                }
                view.setCornerRadii(16.0f, 16.0f)
                return view
            }
        }
    }
}
