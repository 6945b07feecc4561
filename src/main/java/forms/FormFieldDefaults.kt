package forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

object FormFieldDefaults {
    /**
     * Lays the chips that [chipView] draws out in rows that wrap, spaced by the given gaps; a
     * [style] is the chips' text style, null keeps the current one.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Chips(
        modifier: Modifier,
        style: TextStyle?,
        horizontalSpacing: Dp,
        verticalSpacing: Dp,
        chipView: @Composable () -> Unit,
    ) {
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        ) {
            if (style != null) ProvideTextStyle(style) { chipView() } else chipView()
        }
    }
}
