/*
 * Stacks the product title above its unit size in one column, and applies the caller's modifier
 * only to that column.
 */
package app.productdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

/**
 * Composable showing the product title and unitSize
 */
@Composable
fun ProductTitle(modifier: Modifier, title: String, unitSize: String) {
    Column(modifier = modifier) {
        // Bottom padding separates the title from the unit size line beneath it.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = ThemeLocals.spacings.current.m),
            style = ThemeLocals.typography.current.titleLarge
        )
        // Low-emphasis color and body style keep the unit size visually below the title.
        Text(
            text = unitSize,
            color = ThemeLocals.colors.current.textOnSurfaceLowEmphasis,
            style = ThemeLocals.typography.current.bodyMedium
        )
    }
}
