package app.optionsdialog

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.ResourceString
import app.ui.theme3.LocalScreenSize
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionSelectorScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private fun option(title: Int) = OptionsDialogViewData.Option(
        selectedIcon = R.drawable.search_current_location,
        unselectedIcon = R.drawable.search_nearby,
        title = ResourceString(title),
        subTitle = ResourceString(R.string.retry),
    )

    @Test
    fun reportsTheTappedOptionAndConfirmsTheSelectedPosition() {
        val selected = mutableListOf<OptionPosition>()
        val confirmed = mutableListOf<OptionPosition>()
        val viewData = OptionsDialogViewData(
            title = ResourceString(R.string.dialog_ok),
            firstOption = option(R.string.open_pdf),
            secondOption = option(R.string.dialog_cancel),
            confirmButtonText = ResourceString(R.string.save),
            selectedPosition = OptionPosition.First,
            bottomTip = null,
            bottomLink = null,
        )
        compose.setContent {
            CompositionLocalProvider(LocalScreenSize provides ScreenSize.Small) {
                PositionSelectorScreen(viewData, { selected += it }, { confirmed += it }, {})
            }
        }
        compose.onNodeWithText("Dialog ok").assertIsDisplayed()
        compose.onNodeWithText("Dialog cancel").performClick()
        compose.onNodeWithText("Save").performClick()
        assertEquals(listOf(OptionPosition.Second), selected)
        assertEquals(listOf(OptionPosition.First), confirmed)
    }
}
