package app.design.utils

import androidx.compose.ui.unit.Dp
import app.windowsize.ScreenSize
import androidx.compose.ui.unit.dp
import kotlin.Pair

/**
 * Returns a pair of [Dp] sizes for the given [screenSize].
 */
internal fun dimensionsFor(screenSize: ScreenSize): Pair<Dp, Dp> = when (screenSize) {
    // The two smallest sizes share 100 by 100 dp.
    ScreenSize.XSmall,
    ScreenSize.Small,
        -> Pair(100.dp, 100.dp)
    ScreenSize.Medium -> Pair(200.dp, 156.dp)
    // Large and XLarge share 240 by 164 dp.
    ScreenSize.Large,
    ScreenSize.XLarge,
        -> Pair(240.dp, 164.dp)
}
