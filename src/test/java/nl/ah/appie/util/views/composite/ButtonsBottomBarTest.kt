/*
 * Builds HorizontalButtonsBottomBar under a Material Components theme with secondaryButtonVisible
 * set, and gives it a HorizontalPrimaryClickListener that wraps a lambda. It then clicks the
 * primary button and checks that the lambda received that exact button view.
 */
package nl.ah.appie.util.views.composite

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import bottombar.HorizontalPrimaryClickListener
import com.eldevex.albertheijn.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bottom bar inflates its button pair, and a click on the primary button reaches the bar's listener. */
@RunWith(RobolectricTestRunner::class)
class ButtonsBottomBarTest {

    @Test
    fun primaryButtonClickReachesItsListener() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.secondaryButtonVisible, "true").build()
        val bar = HorizontalButtonsBottomBar(context, attrs)
        var clicked: View? = null
        // The lambda stores the view it is handed, so the check below shows which view the
        // listener forwards.
        val callback: (View) -> Unit = { clicked = it }
        bar.setPrimaryButtonOnClickListener(HorizontalPrimaryClickListener(callback))

        val primary = bar.findViewById<View>(R.id.primary_button)
        primary.performClick()

        // assertSame requires the identical instance, so the listener must pass on the clicked
        // button itself.
        assertSame(primary, clicked)
    }
}
