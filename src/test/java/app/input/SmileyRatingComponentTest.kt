/*
 * Checks the smiley rating header, where emoji images carry their rating as a string tag.
 * emitModel hands the current answer to a callback. Its numericOrIndexRating is the tapped emoji's
 * tag, or the text "null" after that same emoji is tapped again. The second test checks that
 * captions take their labels from the emoji elements and stay empty where no element gives one.
 */
package app.input

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import app.dialog.viewmodel.MainFormDialogViewModel
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form's smiley rating: a tapped emoji answers with its tag, and tapping it again clears the answer. */
@RunWith(RobolectricTestRunner::class)
class SmileyRatingComponentTest {

    @Test
    fun tappingAnEmojiAnswersWithItsTagAndTappingAgainClears() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
        val smiley = SmileyRatingComponent(context, LinearLayout(context), "5", MainFormDialogViewModel(), false, "smiley", 0)
        smiley.setAttributes(LayoutProperties(), null, true)
        // The emoji is looked up by its tag "3", the same string expected back as the rating.
        val third = smiley.binding.header.findViewWithTag<AppCompatImageView>("3")
        var answer: String? = null

        third.performClick()
        smiley.emitModel { answer = it.numericOrIndexRating }
        assertEquals("3", answer)

        third.performClick()
        smiley.emitModel { answer = it.numericOrIndexRating }
        // A second tap on the same emoji clears the answer, and the rating then comes out as the
        // text "null" rather than a null value.
        assertEquals("null", answer)
    }

    @Test
    fun captionsWithoutALabelStayEmpty() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
        val smiley = SmileyRatingComponent(context, LinearLayout(context), "5", MainFormDialogViewModel(), false, "smiley", 0)

        // A single element with index "1" and label "Bad" still gives five captions: "Bad"
        // followed by four empty ones.
        smiley.setAttributes(LayoutProperties(emoji = listOf(Elements(index = "1", label = "Bad"))), null, true)

        val header = smiley.binding.header
        // Captions are the header's text views. Filtering by type leaves out the emoji images that
        // sit beside them.
        val captions = (0 until header.childCount).map { header.getChildAt(it) }.filterIsInstance<AppCompatTextView>()
        assertEquals(listOf("Bad", "", "", "", ""), captions.map { it.text.toString() })
    }
}
