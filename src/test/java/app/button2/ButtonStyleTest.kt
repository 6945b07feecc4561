/*
 * Resolves the Destructive style's colours for a primary button, once enabled and once disabled,
 * and compares them with the default factory palette.
 */
package app.button2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.test.junit4.createComposeRule
import button.colors.ButtonColors
import button.colors.ButtonColorsDefaults
import button.colors.ButtonColorsFactoryColors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A button draws in its style's palette for its level: the default colours, greyed out when disabled. */
@RunWith(RobolectricTestRunner::class)
class ButtonStyleTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aDestructiveButtonTakesTheDefaultPaletteByState() {
        var palette: ButtonColorsFactoryColors? = null
        var enabled: ButtonColors? = null
        var disabled: ButtonColors? = null
        // All three calls are made inside setContent. Their results leave the composition through
        // the captured nullable vars and are read only after waitForIdle.
        compose.setContent {
            palette = ButtonColorsDefaults.defaultColors()
            enabled = ButtonStyle.Destructive.resolveColors(MutableInteractionSource(), ButtonLevel.Primary, true)
            disabled = ButtonStyle.Destructive.resolveColors(MutableInteractionSource(), ButtonLevel.Primary, false)
        }
        compose.waitForIdle()
        assertEquals(palette!!.defaultBackgroundColor, enabled!!.containerColor)
        assertEquals(palette!!.defaultForegroundColor, enabled!!.contentColor)
        // In the disabled case only the container colour is compared, with
        // disabledBackgroundColor. Its content colour is not asserted.
        assertEquals(palette!!.disabledBackgroundColor, disabled!!.containerColor)
    }
}
