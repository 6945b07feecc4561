/*
 * Modifier factory for the top receipt row: medium top spacing is applied before the padded bottom
 * border, and after it come medium horizontal and small top insets.
 */
package app.compose.screens3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.applyPaddedBottomBorder
import app.ui.theme3.LocalSpacing

val ReceiptPaddingModifier: @Composable Modifier.() -> Modifier = {
    padding(top = LocalSpacing.current.medium)
        .applyPaddedBottomBorder()
        .padding(
            start = LocalSpacing.current.medium,
            top = LocalSpacing.current.small,
            end = LocalSpacing.current.medium
        )
}
