/*
 * Renders an ImageSource through Coil by turning each source kind into a model and a placeholder
 * flag, then handing both to a replaceable content slot. The default slot clips to the optional
 * shape and uses a subcomposed Coil image. Its painter state decides between two outputs: a
 * drawable overlay on a background brush, or the loaded image itself. The loading, error and
 * painter callbacks are called along the way. URL sets are resolved against the measured layout
 * bounds before any load starts.
 */
package app.image.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.eldevex.albertheijn.R
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalShapes
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import image.source.ImageSource
import image.source.ImageSource.Resource
import image.source.ImageSource.Url
import image.source.ImageSource.Urls

@Composable
fun AsyncImage(
    model: ImageSource,
    modifier: Modifier = Modifier,
    shape: CornerBasedShape? = LocalShapes.current.small,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    onLoading: () -> Unit = {},
    onPainter: (Painter) -> Unit = {},
    onError: () -> Unit = {},
    placeholderResId: Int? = R.drawable.placeholder_image,
    fallbackResId: Int? = R.drawable.bg_image_rounded,
    errorBackground: Brush = SolidColor(LocalColors.current.imageBackground),
    content: @Composable (modelContent: Any, usePlaceholderImage: Boolean) -> Unit = { modelContent, usePlaceholderImage ->
        val effectiveModifier = shape?.let { clipShape ->
            modifier.clip(clipShape)
        } ?: modifier
        SubcomposeAsyncImage(
            model = modelContent,
            modifier = effectiveModifier,
            alignment = alignment,
            contentScale = contentScale,
            contentDescription = null,
        ) {
            // Drawable shown over the background while loading or after a failed load
            val resId = when (val state = painter.state) {
                is AsyncImagePainter.State.Loading -> {
                    // The callback is invoked from composition rather than from a side effect, so
                    // it runs whenever this block recomposes in the Loading state.
                    onLoading()
                    placeholderResId
                }

                is AsyncImagePainter.State.Error -> {
                    onError()
                    // With usePlaceholderImage false, resId is null and the error case falls
                    // through to the plain image below; Resource models always pass false.
                    if (usePlaceholderImage) fallbackResId else null
                }

                is AsyncImagePainter.State.Success, AsyncImagePainter.State.Empty -> {
                    // Success and Empty both produce no overlay, and the painter callback fires
                    // only when the state carries a painter, which Empty does not.
                    state.painter?.let(onPainter)
                    null
                }
            }
            // A non-null id draws that drawable centred over errorBackground, filling the
            // available space; passing null for placeholderResId or fallbackResId suppresses the
            // overlay for that state.
            resId?.let { id ->
                Box(
                    modifier = Modifier
                        .background(errorBackground)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(id = id),
                        contentDescription = null,
                        contentScale = contentScale,
                    )
                }
            } ?: run {
                // Because modelContent is Any, this resolves to the explicitly imported Coil
                // AsyncImage, which requests the same model and gets the caller's
                // contentDescription that the outer SubcomposeAsyncImage leaves null.
                AsyncImage(
                    model = modelContent,
                    contentDescription = contentDescription,
                    contentScale = contentScale,
                    alignment = alignment,
                )
            }
        }
    },
) {
    // Each source kind reaches content with a different model: a drawable id, a URL string (empty
    // when the url is null), or a URL picked for the measured size.
    when (model) {
        is Resource -> renderError(resource = model, content = content)

        is Url -> renderLoading(
            url = model.url.orEmpty(),
            usePlaceholderImage = model.usePlaceholderImage,
            content = content,
        )

        is Urls -> renderSuccess(
            modifier = modifier,
            urls = model,
            content = content,
            alignment = alignment,
        )
    }
}

/**
 * The URL choice uses the maximum constraints in pixels, and remember recomputes it only when urls
 * or either bound changes.
 */
@Composable
fun renderSuccess(modifier: Modifier, urls: Urls, content: @Composable (modelContent: Any, usePlaceholderImage: Boolean) -> Unit, alignment: Alignment,) {
    BoxWithConstraints(modifier = modifier, contentAlignment = alignment) {
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        val url = remember(urls, width, height) {
            urls.pickUrl(width, height)
        }

        content(url.url.orEmpty(), url.usePlaceholderImage)
    }
}

@Composable
fun renderLoading(url: String, usePlaceholderImage: Boolean, content: @Composable (modelContent: Any, usePlaceholderImage: Boolean) -> Unit) {
    content(url, usePlaceholderImage)
}

@Composable
fun renderError(resource: Resource, content: @Composable (modelContent: Any, usePlaceholderImage: Boolean) -> Unit) {
    // The drawable id becomes the model, so Coil loads the resource through the same content path
    // as a URL.
    content(resource.resId, false)
}
