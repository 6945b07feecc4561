/*
 * Holds the title, type and cancel flag a premium banner shows, plus its click callbacks.
 */
package app.banner2

import androidx.annotation.StringRes

data class PremiumBannerViewData(
    @StringRes
    val title: Int,
    val type: PremiumBannerType?,
    val isCancellable: Boolean,
    val bannerClickListener: (() -> Unit)?,
    val closeBannerClickListener: (() -> Unit)?,
)
