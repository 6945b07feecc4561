/*
 * Renders a price shield made of an optional badge card and a price card. ViewDataContent resolves
 * their texts and decides whether the badge sits above the price or beside it. It then picks
 * corner shapes so the two cards meet with square edges. StyledSurface and ContentSurface draw the
 * two cards with colors from the view data. createTextStyle builds a separate text style with
 * capped font scaling.
 */
@file:JvmName("PriceContent")

package app.landaro.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.utils.resources
import app.design.utils.scaleTextStyle as limitFontScale
import shieldmodel.PriceShieldViewData
import shieldmodel.ShieldBadge
import shieldmodel.ShieldPrice
import app.label.api.PriceFormatter

@Composable
fun ContentSurface(
    modifier: Modifier = Modifier,
    price: ShieldPrice,
    isExpandedState: MutableState<Boolean>,
    shape: RoundedCornerShape,
    hasBadge: Boolean,
    maxLines: Int
) {
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = price.colors.containerColor())
    ) {
        // Text keeps its default overflow, so lines beyond maxLines are cut off; ViewDataContent
        // passes 3 by default.
        Text(
            text = price.text.resolve(resources()),
            maxLines = maxLines
        )
    }
}

@Composable
fun StyledSurface(
    modifier: Modifier,
    badge: ShieldBadge,
    shape: RoundedCornerShape,
    isExpandedState: MutableState<Boolean>
) {
    val colors = badge.colors
    // Only the outlined badge variant gets a border
    val border = if (badge.type == ShieldBadge.Type.Outlined) {
        BorderStroke(1.dp, colors.borderColor())
    } else {
        null
    }

    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = colors.containerColor()),
        border = border
    ) {
        // A badge with null text still draws its colored card, only empty.
        badge.text?.let { text ->
            Text(text = text.resolve(resources()))
        }
    }
}

@Composable
fun ViewDataContent(
    modifier: Modifier = Modifier,
    viewData: PriceShieldViewData,
    collapsed: Boolean = false,
    maxHeight: Dp = dimensionResource(2131165363),
    maxLines: Int = 3
) {
    val badge = viewData.badge
    val resources = resources()
    val headerText = viewData.badge?.text?.resolve(resources)
    val bodyText = viewData.price.text.resolve(resources)
    // This string is used only as the content description of the whole Column or Row below, while
    // each card shows its own text. headerText is null when there is no badge or the badge has no
    // text.
    val priceText: String = PriceFormatter.insertEuroSign(
        changeString = headerText,
        text = bodyText
    )

    // For example, collapsed = false with a badge gives true (stacked), and no badge always gives
    // false (Row). remember has no keys, so later changes to collapsed or badge keep the first
    // value.
    val isExpandedState = remember { mutableStateOf(!collapsed && badge != null) }

    val cornerRadius = 4.dp
    // Badge on top when expanded, beside the price otherwise
    val priceShape = if (badge == null) {
        // Corner order is topStart, topEnd, bottomEnd, bottomStart. With no badge, the price card
        // stands alone, rounded on all four corners.
        RoundedCornerShape(CornerSize(cornerRadius), CornerSize(cornerRadius), CornerSize(cornerRadius), CornerSize(cornerRadius))
    } else if (isExpandedState.value) {
        RoundedCornerShape(CornerSize(0), CornerSize(0), CornerSize(cornerRadius), CornerSize(cornerRadius))
    } else {
        RoundedCornerShape(CornerSize(0), CornerSize(cornerRadius), CornerSize(cornerRadius), CornerSize(0))
    }
    // Mirrors priceShape so the seam between badge and price stays square: top corners are rounded
    // when stacked, start corners when side by side.
    val badgeShape = if (isExpandedState.value) {
        RoundedCornerShape(CornerSize(cornerRadius), CornerSize(cornerRadius), CornerSize(0), CornerSize(0))
    } else {
        RoundedCornerShape(CornerSize(cornerRadius), CornerSize(0), CornerSize(0), CornerSize(cornerRadius))
    }

    if (isExpandedState.value) {
        // IntrinsicSize.Max sizes the column to its widest child's intrinsic width, and heightIn
        // caps the height at maxHeight.
        Column(
            modifier = modifier
                .semantics { contentDescription = priceText }
                .width(IntrinsicSize.Max)
                .heightIn(0.dp, maxHeight)
        ) {
            if (badge != null) {
                StyledSurface(Modifier, badge, badgeShape, isExpandedState)
            }
            ContentSurface(
                modifier = Modifier,
                price = viewData.price,
                isExpandedState = isExpandedState,
                shape = priceShape,
                hasBadge = badge != null,
                maxLines = maxLines
            )
        }
    } else {
        Row(
            modifier = modifier
                .semantics { contentDescription = priceText }
                .heightIn(0.dp, maxHeight)
        ) {
            if (badge != null) {
                StyledSurface(Modifier, badge, badgeShape, isExpandedState)
            }
            ContentSurface(
                price = viewData.price,
                isExpandedState = isExpandedState,
                shape = priceShape,
                hasBadge = badge != null,
                maxLines = maxLines
            )
        }
    }
}

@Composable
fun createTextStyle(): TextStyle {
    val textStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(2131296259)),
        letterSpacing = 0.19.sp,
        lineHeight = 20.sp,
    )

    // Scaling is passed through scaleTextStyle with the factor 1.3f, the same factor PriceLabel
    // uses.
    return limitFontScale(textStyle, 1.3f)
}
