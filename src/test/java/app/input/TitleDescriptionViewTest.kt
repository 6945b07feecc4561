/*
 * Checks that a page title block shows the setTitle text in titleText and the layout's description
 * in subtitleText, which is made visible, and that isComponentVisible reports true.
 */
package app.input

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form page's title block: shows its title and description, and is shown unless hidden on init. */
@RunWith(RobolectricTestRunner::class)
class TitleDescriptionViewTest {

    @Test
    fun theTitleBlockShowsItsTitleAndDescription() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val view = TitleDescriptionView(context, LinearLayout(context), "12", MainFormDialogViewModel(), false, "page_starter")

        // setTitle runs before setAttributes, and the test expects the later call not to overwrite
        // or hide the title.
        view.setTitle("Your visit")
        view.setAttributes(LayoutProperties(description = "Tell us how it went"))

        // Nothing hid the block on init, so it reports itself visible.
        assertTrue(view.isComponentVisible())
        assertEquals("Your visit", view.binding.titleText.text.toString())
        assertEquals(View.VISIBLE, view.binding.subtitleText.visibility)
        assertEquals("Tell us how it went", view.binding.subtitleText.text.toString())
    }
}
