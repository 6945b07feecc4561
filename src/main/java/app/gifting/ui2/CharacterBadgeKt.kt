/*
 * Shows one character as large text with an accent-colored stroke drawn behind it, placed using
 * the text's own layout. The Text writes each layout result into a remembered state holder, and
 * the draw callback reads that holder whenever it draws, so the stroke follows the latest layout.
 * Until the first layout arrives the holder is null and nothing is drawn behind the character.
 */
package app.gifting.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography

@Composable
fun CharacterBadge(
    charText: Char,
){
    // neverEqualPolicy makes every layout assignment count as a change, so the draw callback that
    // reads this state is invalidated even when a new result equals the old one.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null, neverEqualPolicy()) }
    val colors = LocalColors.current
    val characterColor = colors.accent()
    val typography = LocalTypography.current
    val fontColor = colors.textPrimary()
    // Converts 2 dp to pixels for the stroke width, so the drawn width keeps the same
    // physical size on every screen density.
    val outlineWidth = with(LocalDensity.current) { 2.dp.toPx() }
    Text(
        text = charText.toString(),
        modifier = Modifier
            .drawBehind(remember(characterColor, outlineWidth) {
                CornerPathDrawer(
                    style = textLayoutResult,
                    color = characterColor,
                    strokeWidth = outlineWidth
                )
            }),
        onTextLayout = { result ->
            textLayoutResult.value = result
        },
        style = typography.titleLarge().copy(
            fontSize = 48.sp,
            fontWeight = FontWeight.i
        ),
        color = fontColor
    )
}
