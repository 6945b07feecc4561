package nl.ah.appie.checkin.onboarding

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import checkindata.CheckInRepository
import com.eldevex.albertheijn.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import fulfillment.FulfillmentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The check-in onboarding shows its two order types (the bundled texts where the CMS gives none); a page's button picks its type. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFragmentTest {

    @Test
    fun theFirstPagesButtonPicksHomeDelivery() {
        val controller = Robolectric.buildActivity(OnboardingHost::class.java).setup()
        val fragment = OnboardingFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the pager makes its pages when it is laid out
        val root = fragment.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val page = root.findViewWithTag<View>("tab0")!!
        // no backend answers here: the page keeps the bundled texts
        val title = page.findViewById<TextView>(R.id.onboarding_title)!!
        val deadline = System.currentTimeMillis() + 20_000
        while (title.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(fragment.getString(R.string.onboarding_hd_fallback_title), title.text.toString())

        page.findViewById<View>(R.id.onboarding_button)!!.performClick()

        assertEquals(FulfillmentType.HOME_DELIVERY, CheckInRepository.instance.orderType.value)
        controller.pause().stop().destroy()
    }

    /** A Hilt activity over the application's component, as the check-in hosts its screens. */
    class OnboardingHost : AppCompatActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }
}
