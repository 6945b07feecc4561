/*
 * Draws one payment option as a row, with a logo on the left and a column beside it holding a
 * title and an optional description. The whole row carries a single accessibility content
 * description. showPaymentMethod picks a logo helper by the option's variant and pairs it with a
 * PaymentOptionStyle that sets the column padding and the title and description colors. Each logo
 * helper sizes itself from the theme spacings read during composition, and showPainter can instead
 * keep the drawable's own size.
 */
package app.checkout

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.image.ui.AsyncImage
import image.source.ImageSource
import app.checkout.overview2.ActionComponentViewData as PaymentOption
import app.ui.theme3.ThemeLocals

/**
 * Draws a fixed bundled image with rounded corners and no content description, using logoWidth for
 * both sides so the image is square.
 */
@Composable
internal fun showIcon() {
    val spacings = ThemeLocals.spacings.current
    val modifier = Modifier.size(spacings.logoWidth, spacings.logoWidth)
        .clip(RoundedCornerShape(spacings.cornerRadius))

    AsyncImage(
        model = ImageSource.Resource(2131232063),
        modifier = modifier,
        contentDescription = null,
    )
}

/**
 * Loads a remote image into the logo box and passes one drawable as both the placeholder and the
 * fallback.
 */
@Composable
internal fun showLabel(imageUrl: String?) {
    val spacings = ThemeLocals.spacings.current
    val modifier = Modifier.size(spacings.logoWidth, spacings.logoHeight)
        .clip(RoundedCornerShape(spacings.cornerRadius))

    AsyncImage(
        model = ImageSource.Url(imageUrl),
        modifier = modifier,
        placeholderResId = R.drawable.coupon_icon_background3,
        fallbackResId = R.drawable.coupon_icon_background3,
    )
}

/**
 * Gives the logo a white background and a border that use the same corner radius the image is
 * clipped to, so the image sits in a framed tile.
 */
@Composable
internal fun showTintedLabel(imageUrl: String?) {
    val spacings = ThemeLocals.spacings.current

    val modifier = Modifier
        .background(Color.White, RoundedCornerShape(spacings.cornerRadius))
        .border(spacings.borderWidth, ThemeLocals.colors.current.border, RoundedCornerShape(spacings.cornerRadius))
        .size(spacings.logoWidth, spacings.logoHeight)
        .clip(RoundedCornerShape(spacings.cornerRadius))

    AsyncImage(
        model = ImageSource.Url(imageUrl),
        modifier = modifier,
    )
}

@Composable
internal fun showPainter(@DrawableRes iconRes: Int, fillWidth: Boolean) {
    val painter = painterResource(iconRes)
    // With fillWidth the drawable keeps its own size instead of the theme logo box, and the
    // spacings are read only in the else branch.
    val modifier = if (fillWidth) {
        Modifier.wrapContentSize()
    } else {
        val spacings = ThemeLocals.spacings.current
        Modifier.size(spacings.logoWidth, spacings.logoHeight)
    }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * The description is resolved against the app resources each time this composes and is set on the
 * whole row.
 */
@Composable
fun showPaymentMethod(
    modifier: Modifier = Modifier,
    paymentMethodViewData: PaymentOption,
    fillWidth: Boolean = false,
) {
    val accessibilityDescription = paymentMethodViewData.contentDescription.resolve(resources())

    // The first element of each Pair is the Unit left by drawing the logo and is thrown away, so
    // only the style reaches the column. EmptyState draws no logo and uses zero horizontal
    // padding, so its highlighted title starts at the row's edge.
    Row(
        modifier = modifier
            .semantics {
                contentDescription = accessibilityDescription

            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each branch draws its logo in place and picks the text styling for the column beside it.
        val (_, layoutStyle) = when (paymentMethodViewData) {
            is PaymentOption.TypedPaymentOption -> Pair(
                showPainter(paymentMethodViewData.iconRes, fillWidth), PaymentOptionStyle())
            is PaymentOption.DisruptedIDeal -> Pair(showTintedLabel(paymentMethodViewData.imageUrl),
                PaymentOptionStyle(
                    textColor = { ThemeLocals.colors.current.textPrimary },
                    subtextColor = { ThemeLocals.colors.current.textAttention },
                ))
            is PaymentOption.StableIDeal -> Pair(
                showTintedLabel(paymentMethodViewData.imageUrl), PaymentOptionStyle())
            is PaymentOption.EmptyState -> Pair(Unit, PaymentOptionStyle(
                textColor = { ThemeLocals.colors.current.textHighlight },
                columnModifier = { Modifier.padding(horizontal = 0.dp) },
            ))
            is PaymentOption.ConnectedCard -> Pair(
                showLabel(paymentMethodViewData.cardArtUrl), PaymentOptionStyle())
            is PaymentOption.Bancontact -> Pair(showIcon(), PaymentOptionStyle())
        }

        // The style members are composable lambdas, so they are called here, inside composition,
        // where ThemeLocals can be read.
        Column(
            modifier = layoutStyle.columnModifier(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = paymentMethodViewData.title.resolve(resources()),
                style = ThemeLocals.typography.current.titleStyle,
                color = layoutStyle.textColor(),
            )

            // Without a description only the title line is drawn, and Arrangement.Center keeps it
            // vertically centred beside the logo.
            paymentMethodViewData.description?.let {
                Text(
                    text = it.resolve(resources()),
                    style = ThemeLocals.typography.current.captionStyle,
                    color = layoutStyle.subtextColor(),
                )
            }
        }
    }
}
