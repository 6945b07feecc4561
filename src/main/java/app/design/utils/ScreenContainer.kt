package app.design.utils

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/**
 * The root of a sheet's screen (the product bundle and the ingredients sheet): its column takes the
 * whole sheet, so the content below the close row fills what is left.
 */
fun Modifier.screenContainer(): Modifier = fillMaxSize()
