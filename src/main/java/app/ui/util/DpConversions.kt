package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** A length in pixels as Dp at the current density. */
@Composable
fun pixelsToDp(pixels: Int): Dp = with(LocalDensity.current) { pixels.toDp() }

/** A dimension resource's pixel size (Resources.getDimension) as Dp at the current density. */
@Composable
fun dimensionToDp(pixels: Float): Dp = with(LocalDensity.current) { pixels.toDp() }
