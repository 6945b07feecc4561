/*
 * Holds two composable lambdas: one composes Fragment2, and the other loads an image from a URL
 * into a row slot.
 */
package app.bubble.ui

import AA.ImageSource.Url
import Lq.AsyncImage
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

object PreviewComposables {
    val previewContent: @Composable () -> Unit = {
        Fragment2()
    }

    /**
     * A null url becomes an empty string, so Url always receives a value; weight 1 with fill gives
     * the image this child's share of the row's width, and Crop scales it to fill that space.
     */
    val garviRoContent: @Composable RowScope.(String?) -> Unit = { url ->
        AsyncImage(
            imageRequest = Url(url ?: ""),
            modifier = Modifier.weight(1f, fill = true),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            errorPainter = 2131232297,
            placeholder = 2131232001
        )
    }
}
