@file:JvmName("BannerKt")

package app.banner2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.ui.components.ClickableContainer
import app.ui.theme3.ThemeLocals
import image.source.ImageSource

// Two overlapping images, rotated in opposite directions, drawn inside a box.
@Composable
fun drawBannerContent(
    modifier: Modifier,
    url: String?,
    iconRes: Int?,
    contentDescription: String?,
    imageWidth: Float,
    horizontalPadding: Float,
) {
    // Both size parameters and the description are ignored: the images have fixed widths and no
    // description.
    val spacings = ThemeLocals.spacings.current
    Box(modifier = modifier.semantics(mergeDescendants = true) {}, contentAlignment = Alignment.BottomCenter) {
        // Front image width 52; the back image gets 43, and both get a rotation (340 and 15 degrees)
        // so they lean opposite ways.
        bannerIcon(url, iconRes, Modifier.padding(end = spacings.imageEndPadding()).width(43.dp).rotate(340.0f), null)
        bannerIcon(url, iconRes, Modifier.padding(start = spacings.imageStartPadding()).width(52.dp).rotate(15.0f), null)
    }
}

@Composable
fun showBanner(
    bannerText: String,
    iconRes: Int,
    onBannerClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onAction: (() -> Unit)? = null,
    showAction: Boolean = false,
) {
    // The caller's onAction is used when given; otherwise an empty lambda is remembered once,
    // so the same instance is passed on each recomposition.
    val action = onAction ?: remember { {} }
    ClickableContainer(onBannerClick, modifier, enabled) {
        // No subtitle is passed, so the image pair below the text gets a null url and shows only
        // the icon.
        bannerItemLayout(bannerText, null, iconRes, showAction, action)
    }
}

// Always shown as enabled and without the action button, whatever is passed in.
@Composable
fun drawContainerWithImage(
    bannerText: String,
    subtitle: String?,
    onBannerClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    onAction: (() -> Unit)?,
    showAction: Boolean,
) {
    // Created once per composition slot; the remembered instance is reused afterwards.
    val action = remember { {} }
    ClickableContainer(onBannerClick, modifier, true) {
        // The subtitle is forwarded as the image url for the banner's picture.
        BannerBodyLambda(bannerText, subtitle, false, action)(currentComposer, 0)
    }
}

@Composable
fun bannerItemLayout(
    title: String,
    subtitle: String? = null,
    iconRes: Int? = null,
    showAction: Boolean,
    onAction: () -> Unit,
) {
    val spacings = ThemeLocals.spacings.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text column takes 70% of the row width; the image box gets the remaining 30%.
        Column(
            modifier = Modifier.weight(0.7f, true).fillMaxSize().padding(spacings.contentPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Fixed drawable above the title, independent of iconRes.
            Image(painterResource(2131232251), null)
            Spacer(Modifier.height(spacings.itemSpacing()))
            Text(title, style = ThemeLocals.typography.current.body())
        }
        Box(modifier = Modifier.fillMaxSize().weight(0.3f, true), contentAlignment = Alignment.BottomEnd) {
            drawBannerContent(
                Modifier.padding(end = spacings.itemSpacing()).offset(y = spacings.itemSpacing()),
                subtitle,
                iconRes,
                null,
                0.0f,
                0.0f,
            )
            if (showAction) {
                IconButton(
                    onClick = onAction,
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(top = spacings.itemSpacing(), end = spacings.itemSpacing()),
                    content = premiumBannerLambda,
                )
            }
        }
    }
}

// Shows the drawable when a resource id is given, otherwise loads the image from the url.
@Composable
fun bannerIcon(
    url: String?,
    iconRes: Int?,
    modifier: Modifier,
    contentDescription: String?,
) {
    if (iconRes != null) {
        Image(painterResource(iconRes), contentDescription, modifier)
    } else {
        AsyncImage(
            ImageSource.Url(url),
            modifier,
            contentScale = ContentScale.FillHeight,
            contentDescription = contentDescription,
            placeholderResId = 2131231108,
        )
    }
}
