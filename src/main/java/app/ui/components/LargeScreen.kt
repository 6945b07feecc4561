package app.ui.components

import android.content.Context
import androidx.compose.ui.unit.dp
import app.windowsize.ScreenSize

/** Whether the screen is as wide as the large size class or wider, as [ScreenSize] splits widths. */
fun Context.isLargeScreen(): Boolean =
    resources.configuration.screenWidthDp.dp >= ScreenSize.Large.getGrid().breakpoint
