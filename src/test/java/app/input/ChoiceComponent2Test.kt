/*
 * Checks that a three-element choice component builds one chip per element. Checking a chip sets
 * selectedValue to that element's value and selectedScore to its position counted from one, as a
 * string. setTheme runs before setAttributes, and the test then selects directly through the chip
 * group.
 */
package app.input

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.dialog.viewmodel.MainFormDialogViewModel
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form's three-chip question: the checked chip gives the answer its value and its 1-based score. */
@RunWith(RobolectricTestRunner::class)
class ChoiceComponent2Test {

    @Test
    fun checkingAChipAnswersWithItsValueAndScore() {
        // Material chips need a Material Components theme to inflate, hence the wrapper around the
        // application context.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
        val choice = ChoiceComponent2(context, LinearLayout(context), "7", MainFormDialogViewModel(), false, "ces", 0)
        choice.setTheme(Theme(0, 0, Color.GREEN, 0, 0, 0, 0, Color.RED, 0, 0))
        choice.setAttributes(
            LayoutProperties(elements = listOf(Elements(label = "Hard", value = "hard"), Elements(label = "Fair", value = "fair"), Elements(label = "Easy", value = "easy"))),
            null,
            true
        )

        // check selects by view id. The test relies on id 1 being the second chip, "fair", so its
        // 1-based score is "2".
        choice.binding.chipGroup.check(1)

        assertEquals(3, choice.binding.chipGroup.childCount)
        assertEquals("fair", choice.selectedValue)
        assertEquals("2", choice.selectedScore)
    }
}
