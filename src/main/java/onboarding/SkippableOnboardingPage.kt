/*
 * Parcelable page type for which the fragment shows both buttons; the primary click advances one
 * page, and the secondary click skips to the last page.
 */
package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("DataClassContainsFunctions")
data class SkippableOnboardingPage(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    @DrawableRes val imageResId: Int,
) : OnboardingPage(titleResId, subtitleResId, imageResId)
