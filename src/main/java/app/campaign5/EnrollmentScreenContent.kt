/*
 * Lays out one enrollment row inside a full-size ConstraintLayout and fills it from a single
 * view-data item. The image is the anchor. The price tag is pinned to the image's end edge, and
 * the title starts after the image. The subtitle sits to the right of the title, and a fixed arrow
 * icon sits in the bottom-end corner. The subtitle is also constrained above the arrow, so the two
 * do not collide.
 */
package app.campaign5

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme3.Dimens
import app.image.ui.AsyncImage
import app.stamps4.FenvoTiaViewData
import app.ui.theme3.ThemeLocals

@Composable
fun EnrollmentScreenContent(item: FenvoTiaViewData) {
    ConstraintLayout(Modifier.fillMaxSize()) {
        // createRefs hands out one reference per child. Each constrainAs block below may link to
        // any of them, including refs of children declared later, such as arrow.
        val (image, price, title, subtitle, arrow) = createRefs()

        AsyncImage(
            item.image,
            Modifier
                .size(ImageWidth, ImageHeight)
                .constrainAs(image) {
                    // Linking both top and bottom to the parent centres the image vertically, with
                    // equal large margins.
                    top.linkTo(parent.top, Dimens.spacingLarge)
                    bottom.linkTo(parent.bottom, Dimens.spacingLarge)
                    // bias 0 keeps the image aligned to the start
                    linkTo(
                        parent.start,
                        parent.end,
                        startMargin = Dimens.spacingLarge,
                        endMargin = Dimens.spacingLarge,
                        bias = 0f
                    )
                }
        )

        // The price tag's end is tied to the image's end, so it overlaps the image's trailing
        // edge. Its bottom margin is medium rather than large, which shifts its centred position
        // down slightly compared with the image.
        PriceTag(
            Modifier.constrainAs(price) {
                top.linkTo(parent.top, Dimens.spacingLarge)
                bottom.linkTo(parent.bottom, Dimens.spacingMedium)
                end.linkTo(image.end)
                // preferredWrapContent sizes to the content but lets the constraints shrink it if
                // space runs out.
                width = Dimension.preferredWrapContent
            },
            item.priceLabel,
            item.price,
            item.originalPrice
        )

        Text(
            text = item.title,
            modifier = Modifier.constrainAs(title) {
                // The title starts a medium gap after the image's end and is centred vertically
                // like the image. With ellipsis and two lines at most, long titles are cut rather
                // than pushing other views.
                start.linkTo(image.end, Dimens.spacingMedium)
                top.linkTo(parent.top, Dimens.spacingLarge)
                bottom.linkTo(parent.bottom, Dimens.spacingLarge)
                width = Dimension.preferredWrapContent
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = ThemeLocals.LocalTextStyles.current.title
        )

        // The subtitle is not a plain string, so it needs the current context's Resources to
        // resolve.
        val resources = LocalContext.current.resources
        Text(
            text = item.subtitle.resolve(resources),
            modifier = Modifier.constrainAs(subtitle) {
                // A horizontal bias of 0 keeps the subtitle flush against the title's end, with
                // any spare width left on its right.
                linkTo(
                    title.end,
                    parent.end,
                    startMargin = Dimens.spacingSmall,
                    endMargin = Dimens.spacingLarge,
                    bias = 0f
                )
                // Vertically the subtitle lies between the parent top and the arrow's top. Bias 0
                // pins it to the top, so it stays above the icon.
                linkTo(
                    parent.top,
                    arrow.top,
                    topMargin = Dimens.spacingLarge,
                    bottomMargin = Dimens.spacingLarge,
                    bias = 0f
                )
                width = Dimension.preferredWrapContent
            },
            color = ThemeLocals.LocalColors.current.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = ThemeLocals.LocalTextStyles.current.body
        )

        // contentDescription is null, so accessibility services skip this icon as decorative.
        Icon(
            painter = painterResource(R.drawable.ccu_ft1),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .constrainAs(arrow) {
                    end.linkTo(parent.end, Dimens.spacingLarge)
                    bottom.linkTo(parent.bottom, Dimens.spacingLarge)
                },
            tint = ThemeLocals.LocalColors.current.icon
        )
    }
}
