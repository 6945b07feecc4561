/*
 * Checks that each ButtonVariant takes its normal and disabled background colours from the Colors
 * given through LocalColors, and that only the outlined variant reports isOutlined. The colours
 * are read during composition into a map, and the map is checked once the composition settles.
 */
package app.ui.components

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import app.ui.theme3.Colors
import app.ui.theme3.LocalColors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonVariantTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun variantsReadTheirTokensFromTheCurrentTheme() {
        // Four distinct colours make each assertion show which token a variant took: PRIMARY
        // should read red and grey, and DESTRUCTION magenta and cyan.
        val theme = Colors(primary = Color.Red, neutral = Color.Gray, destructive = Color.Magenta, destructiveDisabled = Color.Cyan)
        val read = mutableMapOf<ButtonVariant, Pair<Color, Color>>()
        compose.setContent {
            CompositionLocalProvider(LocalColors provides theme) {
                // The reads run inside the provider, so they see this theme rather than whatever
                // LocalColors holds outside it.
                ButtonVariant.values().forEach { read[it] = it.backgroundColor() to it.disabledBackgroundColor() }
            }
        }
        compose.waitForIdle()
        assertEquals(Color.Red to Color.Gray, read[ButtonVariant.PRIMARY])
        assertEquals(Color.Magenta to Color.Cyan, read[ButtonVariant.DESTRUCTION])
        // The outlined variant draws in the primary colour and greys out like PRIMARY.
        assertEquals(Color.Red to Color.Gray, read[ButtonVariant.SECONDARY_OUTLINED])
        // Filtering every value pins the outlined set to exactly one variant, so marking another
        // variant as outlined fails here.
        assertEquals(listOf(ButtonVariant.SECONDARY_OUTLINED), ButtonVariant.values().filter { it.isOutlined })
    }
}
