/*
 * Returns a composable that draws one fixed drawable resource, filling the available size.
 * ContentScale.Fit keeps its aspect ratio, and a color filter tints it with tintColor. With a null
 * content description, the image is treated as decorative.
 */
package Uv

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * tintColor is captured when ColorTint is called, so changing the tint requires building a new
 * lambda.
 */
fun ColorTint(
    tintColor: Color
): @Composable (String) -> Unit = {
    Image(
        painter = painterResource(2131231863),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(tintColor),
    )
}
