/*
 * Round-trips an OnboardingPagerConfig through a Parcel and checks that the result equals the
 * original. It also checks that a TermsAndConditionsOnboardingPage cannot wrap another terms page.
 */
package onboarding

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingPagerConfigTest {
    @Test
    fun theConfigHandedToThePagerKeepsItsPagesAndButtonsThroughAParcel() {
        val first = SkippableOnboardingPage(1, -1, 2)
        val terms = TermsAndConditionsOnboardingPage(SkippableOnboardingPage(3, 4, 5))
        val config = OnboardingPagerConfig(arrayListOf(first, terms), toolbarActionText = 7, showButtonDivider = false)
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // Rewinds the parcel, so reading starts where writing began; without this,
        // createFromParcel would start reading past the written data.
        parcel.setDataPosition(0)
        val back = OnboardingPagerConfig.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(config, back)
        // the terms page shows the texts and image of the page it wraps
        val page = back.onboardingPages[1]
        // The wrapped page's 3, 4 and 5 are read back through the terms page as its title,
        // subtitle and image.
        assertEquals(listOf(3, 4, 5), listOf(page.titleRes, page.subtitleRes, page.imageRes))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aTermsPageRefusesToWrapAnotherTermsPage() {
        TermsAndConditionsOnboardingPage(TermsAndConditionsOnboardingPage(SkippableOnboardingPage(1, 2, 3)))
    }
}
