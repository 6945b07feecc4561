package app.zennolor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * View data for each bullet point on the onboarding pages.
 *
 * @property title Title text resource id.
 * @property subtitle Description text resource id.
 * @property image Bullet point drawable resource id.
 */
data class OnboardingBulletPointViewData(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @DrawableRes val image: Int,
)
