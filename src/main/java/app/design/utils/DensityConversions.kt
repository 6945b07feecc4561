/*
 * Converts between pixels, dp and sp during composition. Each function remembers a small
 * conversion object keyed only on its input, then applies it to LocalDensity.current through
 * withDensity. The density is therefore read again on every call, so a density change still gives
 * a fresh result without rebuilding the remembered object.
 */
package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
fun pxToDp(px: Float): Dp {
    val runnable = remember(px) { DensityFloatToDp(px) }
    return withDensity(runnable)
}

@Composable
fun pxToDp(px: Int): Dp {
    val runnable = remember(px) { DensityIntToDp(px) }
    return withDensity(runnable)
}

@Composable
fun spToDp(sp: TextUnit): Dp {
    val runnable = remember(sp) { DensityLongToDp(sp) }
    return withDensity(runnable)
}

@Composable
fun dpToPx(dp: Dp): Float {
    val runnable = remember(dp) { DensityFloatToPx(dp) }
    return withDensity(runnable)
}

@Composable
fun dpToRoundedPx(dp: Dp): Int {
    // DensityFloatToSp rounds the dp value to a whole number of pixels, which is what this
    // function returns.
    val runnable = remember(dp) { DensityFloatToSp(dp) }
    return withDensity(runnable)
}

@Composable
fun spToRoundedPx(sp: TextUnit): Int {
    val runnable = remember(sp) { DensityLongToRoundedPx(sp) }
    return withDensity(runnable)
}

// Runs the conversion against the density of the current composition
@Composable
fun <T> withDensity(runnable: Density.() -> T): T = runnable(LocalDensity.current)

// The receiver forms some screens call (`size.rememberDpToPx()`); the plain calls import the functions above under these names.
@Composable
fun Dp.rememberDpToPx(): Float = dpToPx(this)

/**
 * Reads the receiver Int as a dp count: at density 2, the value 4 becomes Dp(4f) and then 8f
 * pixels.
 */
@Composable
fun Int.rememberDpToPx(): Float = dpToPx(Dp(toFloat()))

@Composable
fun Dp.rememberDpToPxInt(): Int = dpToRoundedPx(this)

/**
 * Unlike Int.rememberDpToPx, this reads the receiver Int as pixels and returns dp.
 */
@Composable
fun Int.rememberIntToDp(): Dp = pxToDp(this)

@Composable
fun Float.rememberFloatToDp(): Dp = pxToDp(this)
