/*
 * Wraps one skippable page in a terms page and shows it through the onboarding pager in the shared
 * host activity. The test then finds the inner terms fragment and checks that it renders the
 * wrapped page's title and a terms text with two colored clickable spans. Clicking the first span
 * must start an activity whose web flow extra names the privacy flow.
 */
package onboarding

import android.text.Spanned
import android.widget.TextView
import androidx.core.os.bundleOf
import app.richtext.ColoredClickableSpan
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A terms page in the onboarding pager shows the page it wraps and linked terms; a link opens its web flow. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsFragmentTest {
    @Test
    fun theTermsPageShowsItsPageAndItsPrivacyLinkOpensThePrivacyFlow() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val page = SkippableOnboardingPage(R.string.bonus_box_onboarding_step1, R.string.bonus_box_onboarding_enroll_title, R.drawable.ic_bullet_point_offers)
        val pager = OnboardingPagerFragment()
        pager.arguments = bundleOf("arg_pager_config" to OnboardingPagerConfig(arrayListOf(TermsAndConditionsOnboardingPage(page))))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        // Idling lets the pager create its child page fragment, which the next line looks up.
        ShadowLooper.idleMainLooper()

        // single() fails unless exactly one TermsAndConditionsFragment is among the pager's
        // children.
        val view = pager.childFragmentManager.fragments.filterIsInstance<TermsAndConditionsFragment>().single().requireView()
        assertEquals(activity.getString(R.string.bonus_box_onboarding_step1), view.findViewById<TextView>(R.id.title)!!.text.toString())
        val terms = view.findViewById<TextView>(R.id.terms_and_conditions1)!!
        val links = (terms.text as Spanned).let { it.getSpans(0, it.length, ColoredClickableSpan::class.java) }
        assertEquals(2, links.size)

        // The span is clicked directly with the terms view, with no touch event needed.
        links.first().onClick(terms)
        var started: android.content.Intent? = null
        // The activity may be started later, so the loop idles and polls up to 250 times, sleeping
        // 20 ms after each miss. That allows about five seconds in all.
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            started = shadowOf(activity).nextStartedActivity ?: run { Thread.sleep(20); null }
            if (started != null) break
        }
        // started!! fails the test if nothing was started within the polling window.
        assertEquals("privacy", started!!.getStringExtra("webFlowType"))
    }
}
