package app.gifting.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ThemedCard
import image.source.ImageSource
import app.ui.image.RemoteImage

@Composable
fun GiftImage(
    imageUrl: String,
    modifier: Modifier,
    width: Dp,
    rotation: Float,
    @Suppress("UNUSED_PARAMETER") elevation: Dp = 8.dp,
    placeholder: String? = null
) {
    // Elevation is hard-coded below, so the elevation parameter has no effect.
    ThemedCard(
        modifier = S0.r_2.a(androidx.compose.foundation.layout.i_2.n(modifier, width), rotation),
        shape = p0.h_2.a,
        // The card always uses an 8 dp elevation, whatever the caller passes.
        elevation = 8.dp,
    ) {
        // The same drawable resource serves as placeholder and error image, so a failed load looks
        // like an unloaded one.
        RemoteImage(
            source = ImageSource.Url(imageUrl),
            modifier = Modifier.fillMaxSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.FillHeight,
            placeholder = placeholder,
            placeholderRes = 2131233036,
            errorRes = 2131233036,
        )
    }
}
