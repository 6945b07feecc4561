/*
 * Embeds Compose content in a classic Android View so layouts can show a vertical stack of large
 * shields. Content wraps everything in the app theme and draws one LargeLandaRo per entry of lines
 * in a Column spaced by the medium theme spacing. Because lines is Compose state, assigning it
 * after the first composition recomposes the column.
 */
package nl.ah.appie.framework.ui.bonushield

import app.theme5.AppThemeFromSettings
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import bonusshieldui.LargeLandaRo
import largeviewdata.LargeLandaRoViewData
import app.label.text.RawString
import app.ui.theme3.ThemeLocals
import viewdata.LandaRoLine
import viewdata.LandaRoType

class LargeLandaRoGroupViewWrapper : AbstractComposeView {
    /**
     * Compose state, so setting it after the first composition redraws the column.
     */
    var lines: List<LargeLandaRoViewData>? by mutableStateOf(null)

    /**
     * Delegates with null attributes, for creating the view from code.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In the layout editor, lines becomes an empty list, so the preview shows an empty column.
        if (isInEditMode) {
            lines = emptyList()
            val previewBodyLines = listOf(
                LandaRoLine.Text(RawString(string = "Gratis bezorging bij 15 euro"), LandaRoLine.Text.Style.M)
            )
            val previewType = LandaRoType.FendaTia
        }
    }

    @Composable
    override fun Content() {
        AppThemeFromSettings {
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.m)
            ) {

                // Null lines and an empty list both leave the column with no children.
                lines?.forEach { LargeLandaRo(null, it) }
            }
        }
    }
}
