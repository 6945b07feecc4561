/*
 * One named color entry, with optional group and KDoc text.
 */
package weltatec.browser.metadata

import androidx.compose.ui.graphics.Color

data class WeltatecBrowserColor(
    val colorGroup: String?,
    val colorName: String?,
    val colorKDoc: String?,
    val color: Color
)
