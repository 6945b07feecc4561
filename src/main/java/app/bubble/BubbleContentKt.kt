/*
 * Draws a bottom panel for a bubble: a title, then a row holding content that depends on the
 * bubble type and an action button that calls onClickView. BubbleContent checks the runtime type
 * of the view data twice, once to pick the middle content and once to pick the button label, so a
 * new data type needs handling in both places. Recipe data is handed to RatingStars. The two other
 * known types show a description of at most two lines. Any other type shows nothing there and gets
 * an empty button label.
 */
package app.bubble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.bubble2.BubbleZalbeBexViewData
import app.bubble2.BubbleProductViewData
import app.bubble2.BubbleRecipeViewData
import app.bubble2.BubbleViewData
import app.theme5.AppTheme
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.theme3.LocalColors as LocalColorTokens
import app.ui.theme3.LocalDimens as LocalSpacingTokens
import app.ui.theme3.LocalTypography as LocalTypographyTokens
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.design.utils.resources

@Composable
fun BubbleContent(bubbleVideoImage: BubbleViewData, onClickView: () -> Unit) {
    val spacing = getSpacingTokens()
    // The offset comes before the background, so the rounded panel itself moves up by
    // spacing.large, and zIndex(1f) draws it over its siblings. Padding is applied after the
    // background, so it insets the content while the colour still fills the whole shape.
    Column(
        modifier = Modifier.offset(y = -spacing.large)
            .background(
                color = getBrandColors().background,
                shape = AppTheme.shapes.large.copy(
                    bottomStart = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp)
                )
            )
            .padding(
                start = getSpacingTokens().gutter,
                end = getSpacingTokens().gutter,
                top = getSpacingTokens().large
            )
            .navigationBarsPadding()
            .fillMaxWidth()
            .wrapContentHeight()
            .zIndex(1f)
    ) {
        Text(text = bubbleVideoImage.title, modifier = Modifier.fillMaxWidth().wrapContentHeight(), style = getTypographyTokens().title)
        Row(
            modifier = Modifier.padding(top = getSpacingTokens().gutter).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the middle content take the width the button leaves over, so the
            // button keeps its natural size at the end of the row.
            val contentModifier = Modifier.weight(1f).wrapContentHeight()

                // Any type not listed here places nothing, so no element claims the spare width.
                when (bubbleVideoImage) {

                    is BubbleRecipeViewData -> {

                        RatingStars(
                            modifier = contentModifier,
                            starSize = getSpacingTokens().iconSize,
                            ratingData = bubbleVideoImage
                        )
                    }

                    is BubbleZalbeBexViewData -> {
                        // A null description becomes an empty string, so the text slot still takes
                        // its place in the row.
                        Text(text = bubbleVideoImage.description?:"", modifier =        contentModifier
                            .padding(end = getSpacingTokens().gutter),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2)
                    }
                    is BubbleProductViewData -> {
                        // This description is a resource-backed value and is resolved against the
                        // current resources rather than read as a plain string.
                        Text(
                            text = bubbleVideoImage.description.resolve(resources()),
                            modifier =        contentModifier
                                .padding(end = getSpacingTokens().gutter),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    else -> {}
                }

                // Label of the action button, chosen per bubble type.
                val buttonTextRes = remember(bubbleVideoImage) {
                    // remember is keyed on the data object, so the id is picked again only when a
                    // different bubble is passed. Product data with more than one id gets a
                    // different label resource than data with one or zero ids.
                    when (bubbleVideoImage) {
                        is BubbleRecipeViewData -> 2131954143
                        is BubbleZalbeBexViewData -> 2131952922
                        is BubbleProductViewData -> if (bubbleVideoImage.productIds.size > 1) 2131953865 else 2131953866
                        else -> null
                    }
                }
                // Strings are resolved out here because remember's calculation block cannot call
                // composables. The size > 1 test must match the one above so that only the
                // multi-product resource gets a format argument. For example, three product ids
                // give stringResource(id, 3).
                val buttonText = buttonTextRes?.let { textRes ->
                    if (bubbleVideoImage is BubbleProductViewData && bubbleVideoImage.productIds.size > 1) {
                        stringResource(textRes, bubbleVideoImage.productIds.size)
                    } else {
                        stringResource(textRes)
                    }
                } ?: ""

                TypedButton(ButtonVariant.PRIMARY, onClick = onClickView, modifier = Modifier, shape = AppTheme.shapes.button) {
                    Text(
                        text = buttonText,
                        modifier = Modifier
                            .padding(
                                horizontal = LocalSpacingTokens.current.horizontalPadding,
                                vertical = LocalSpacingTokens.current.itemSpacing
                            )
                    )
                }
        }
    }
}

@Composable
fun RatingStars(modifier: Modifier, starSize: Dp, ratingData: BubbleRecipeViewData) {
    Column(
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalSpacingTokens.current.itemSpacing)
        ) {
            // Star i, counting from 0, is gold only when averageRating >= i + 1, so there are no
            // partial stars. For example, 3.7 gives three gold stars and two border-coloured ones.
            // A null rating counts as 0.0 and leaves all five stars in the border colour.
            for (i in 0 until 5) {
                Icon(
                    painter = painterResource(id = 2131232360),
                    contentDescription = null,
                    modifier = Modifier.size(starSize),
                    tint = if ((ratingData.averageRating ?: 0.0) >= (i + 1)) {
                        LocalColorTokens.current.gold
                    } else {
                        LocalColorTokens.current.border
                    }
                )
            }
        }
        // A positive numberOfRates is passed into a format string. Zero or a negative count uses a
        // separate string that takes no argument.
        Text(
            text = if (ratingData.numberOfRates > 0) stringResource(2131954145, ratingData.numberOfRates) else stringResource(2131954144),
            modifier = Modifier.padding(top = LocalSpacingTokens.current.extraSmall).fillMaxWidth().wrapContentHeight(),
            color = LocalColorTokens.current.secondaryText,
            style = LocalTypographyTokens.current.caption
        )
    }
}
