/*
 * Drives the onboarding pager fragment inside a Robolectric host activity. The test builds a
 * two-page config, hands it to the fragment as an argument and attaches the fragment
 * synchronously. It then clicks the primary button and checks that the ViewPager and the
 * fragment's saveable UI state both moved to index 1. The host activity sets its theme before
 * creation and forwards the application's generated component.
 */
package onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The onboarding pager: it shows its pages, and the primary button steps to the next one. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagerFragmentTest {
    @Test
    fun primaryButtonShowsTheNextPage() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val pages = arrayListOf<OnboardingPage>(
            SkippableOnboardingPage(R.string.bonus_box_onboarding_step1, -1, R.drawable.ic_bullet_point_offers),
            SkippableOnboardingPage(R.string.bonus_box_onboarding_enroll_title, -1, R.drawable.ic_bullet_point_offers),
        )
        val fragment = OnboardingPagerFragment()
        // The config is set as an argument before the fragment is added, under the key the pager
        // reads it from.
        fragment.arguments = bundleOf("arg_pager_config" to OnboardingPagerConfig(pages))
        // commitNow attaches the fragment and creates its view at once, so the next line can find
        // the pager.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)

        activity.findViewById<android.view.View>(R.id.grp_onb_btn_primary).performClick()
        // Idling runs any page change the click posted to the main looper before the assertions
        // read it.
        ShadowLooper.idleMainLooper()

        // Index 1 is the second of the two pages, and the pager and the fragment's state must
        // agree on it.
        assertEquals(1, pager.currentItem)
        assertEquals(1, fragment.uiStateSaveable.currentPage)
    }
}

/** A Hilt activity over the application's component, with an app-bar-less Material theme for the pager's toolbar. */
class OnboardingHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * The cast fails if the application does not implement GeneratedComponentManager.
     */
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated afterwards use it.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}
