package app.feed.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Observes the sheet list's visible fraction (written from its caller, LoyaltyScreen's sheet, which passes its tracker's
 * fraction); [onChange] hears each new fraction, nothing in this version listens.
 */
@Composable
fun ObserveVisibilityChange(fraction: Float, onChange: (Float) -> Unit = {}) {
    LaunchedEffect(fraction) { onChange(fraction) }
}
