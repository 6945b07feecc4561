/*
 * Either no banner or a default banner with a string-resource title.
 */
package app.ui.state

import androidx.annotation.StringRes

sealed class BannerState {
    data object NoBanner: BannerState()

    data class DefaultBanner(
        @StringRes val title: Int = 2131953822,
    ): BannerState()

}
