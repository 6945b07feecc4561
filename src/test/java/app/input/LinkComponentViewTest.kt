package app.input

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import app.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The form's link row: the text around the marked part, and the marked part opening its address. */
@RunWith(RobolectricTestRunner::class)
class LinkComponentViewTest {

    @Test
    fun theMarkedLinkShowsApartAndOpensItsAddress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = LinkComponentView(activity, LinearLayout(activity), "31", MainFormDialogViewModel(), false, "link")

        // The trailing space of "Read our " stays in the subtitle, as the assertion below expects.
        link.setAttributes(LayoutProperties(hyperLinkText = "Read our /*privacy policy*/", hyperLinkHref = "https://www.example.com/privacy"))
        link.binding.label.performClick()

        assertEquals("Read our ", link.binding.subtitle.text.toString())
        assertEquals("privacy policy", link.binding.label.text.toString())
        // nextStartedActivity hands over the intent the click queued on the shadow.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://www.example.com/privacy"), opened.data)
    }

    @Test
    fun anAddressWithoutSchemeOpensAsAWebAddress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = LinkComponentView(activity, LinearLayout(activity), "31", MainFormDialogViewModel(), false, "link")

        link.setAttributes(LayoutProperties(hyperLinkText = "See /*example*/", hyperLinkHref = "www.example.com"))
        link.binding.label.performClick()

        assertEquals(Uri.parse("http://www.example.com"), shadowOf(activity).nextStartedActivity.data)
    }
}
