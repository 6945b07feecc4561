/*
 * Builds the Compose pieces of a feed transaction list: image tiles, text blocks, section headers
 * and a small loading spinner. TransactionRow is the entry point. It picks an image tile through
 * ImageVariant and lays out the title and subtitle. It then chooses the trailing content from
 * showDivider and hasCompact, and adds an optional secondary action card and a bottom divider.
 * Spacing, sizes, colors and text styles are read from ThemeLocals composition locals, so these
 * composables need a theme provider above them.
 */
package app.feed.ui2

import action.ScreenAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.modifiers.applyPaddingIf
import app.design.utils.clickableItem
import app.design.utils.resources
import app.label.text.ResourceString
import app.label.text.UiText
import app.ui.components.Divider as Dividers
import image.source.ImageSource
import app.image.ui.AsyncImage
import placeholder.AmountPlaceholder
import app.windowsize.ScreenSize
import app.wallet.viewdata.SecondaryActionViewData
import app.ui.theme3.ThemeLocals

/**
 * Shows the image centered in a fixed box sized by the theme's imageSize. The end padding is
 * medium while the other sides are small, which leaves extra room before the text that follows in
 * a row.
 */
@Composable
fun ImageSection(imageSource: ImageSource) {
    val dimens = ThemeLocals.spacings.current
    Box(
        modifier =
            Modifier
                .padding(
                    start = dimens.small(),
                    end = dimens.medium(),
                    top = dimens.small(),
                    bottom = dimens.small(),
                ).size(ThemeLocals.sizes.current.imageSize()),
    ) {
        AsyncImage(
            imageSource,
            modifier = Modifier.align(Alignment.Center),
            contentDescription = null,
        )
    }
}

/**
 * Turns the UiText into a string with the current resources, so plain and resource-backed texts
 * render the same way.
 */
@Composable
fun TitleText(text: UiText) {
    Text(
        text = text.resolve(resources()),
        style = ThemeLocals.typography.current.titleSmall(),
    )
}

/**
 * Uses the same box and padding as ImageSection, but draws a bundled drawable over the loaded
 * image. Box stacks its children in order, so the drawable painted second sits on top, inset by
 * medium padding.
 */
@Composable
fun IconImageSection(imageSource: ImageSource) {
    val dimens = ThemeLocals.spacings.current
    Box(
        modifier =
            Modifier
                .padding(
                    start = dimens.small(),
                    end = dimens.medium(),
                    top = dimens.small(),
                    bottom = dimens.small(),
                ).size(ThemeLocals.sizes.current.imageSize()),
    ) {
        AsyncImage(
            imageSource,
            modifier = Modifier.align(Alignment.Center),
            contentDescription = null,
        )

        Image(
            painter = painterResource(2131232422),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).padding(dimens.medium()),
        )
    }
}

/**
 * Side padding depends on screen size. On a tablet it is large plus small; on a phone it is small
 * alone. The top padding is always small, and applyPaddingIf adds its own padding only when
 * showDivider is true.
 */
@Composable
fun SectionTitle(
    modifier: Modifier,
    screenSize: ScreenSize,
    showDivider: Boolean,
    sectionName: String,
) {
    val dimens = ThemeLocals.spacings.current
    val incomingTopPadding =
        if (screenSize.isTablet()) {
            dimens.large() + ThemeLocals.spacings.current.small()
        } else {
            ThemeLocals.spacings.current.small()
        }

    Text(
        modifier =
            modifier
                .applyPaddingIf(showDivider)
                .padding(
                    start = incomingTopPadding,
                    end = incomingTopPadding,
                    top = ThemeLocals.spacings.current.small(),
                ),
        text = sectionName,
        style = ThemeLocals.typography.current.labelLarge(),
    )
}

/**
 * hasCompact true gives the plain image tile; false gives the tile with the overlay drawable.
 */
@Composable
fun ImageVariant(
    hasCompact: Boolean,
    imageViewData: ImageSource,
) {
    if (hasCompact) {
        ImageSection(imageViewData)
    } else {
        IconImageSection(imageViewData)
    }
}

// Small progress indicator.
@Composable
fun Divider() {
    CircularProgressIndicator(
        modifier =
            Modifier
                .padding(
                    start = ThemeLocals.spacings.current.extraSmall(),
                    top = ThemeLocals.spacings.current.small(),
                    end = ThemeLocals.spacings.current.medium(),
                    bottom = ThemeLocals.spacings.current.small(),
                ).size(ThemeLocals.spacings.current.small()),
        color = ThemeLocals.colors.current.border(),
        strokeWidth = ThemeLocals.spacings.current.thickness(),
    )
}

/**
 * Draws one tappable transaction line. Tapping anywhere in the inner row sends viewActionType to
 * onActionClicked. The secondary action card and the divider sit below the row and are outside
 * that click area.
 */
@Composable
fun TransactionRow(
    modifier: Modifier,
    screenSize: ScreenSize,
    title: UiText,
    subTitle: UiText,
    hasCompact: Boolean,
    viewActionType: ScreenAction,
    addPadding: Boolean,
    imageViewData: ImageSource,
    showSubtitle: Boolean,
    formattedAmount: UiText,
    onActionClicked: (ScreenAction) -> Unit,
    showDivider: Boolean,
    secondaryAction: SecondaryActionViewData? = null,
) {
    val dimens = ThemeLocals.spacings.current
    // This value is used as the horizontal inset for both the row and the bottom divider, so the
    // line stays aligned with the content. Example: on a tablet both get large on each side; on a
    // phone both get 0.dp and span the full width.
    val incomingTopPadding =
        if (screenSize.isTablet()) {
            dimens.large()
        } else {
            0.dp
        }

    Column(
        modifier =
            modifier
                .applyPaddingIf(addPadding)
                .fillMaxWidth(),
    ) {
        Row(
            modifier =
                Modifier
                    .padding(horizontal = incomingTopPadding)
                    .fillMaxWidth()
                    .clickableItem { onActionClicked(viewActionType) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ImageVariant(
                hasCompact = hasCompact,
                imageViewData = imageViewData,
            )

            // weight(1f) lets the text take all width left after the image, the gap spacer and the
            // trailing content, so long titles shrink instead of pushing the amount off screen.
            TitleWithSubtitle(
                modifier = Modifier.weight(1f),
                title = title,
                subTitle = subTitle,
                showIcon = showSubtitle,
            )
            Spacer(modifier = Modifier.width(dimens.gap()))

            // The branches are checked in order, so showDivider wins. With showDivider and
            // hasCompact both true, only the spinner is shown and the amount is left out. The
            // formatted amount appears only when showDivider is false and hasCompact is true;
            // otherwise a placeholder stands in for it.
            when {
                showDivider -> Divider()
                hasCompact -> {
                    TitleText(formattedAmount)
                    TrailingContent()
                }
                else -> {
                    AmountPlaceholder()
                    TrailingContent()
                }
            }
        }

        secondaryAction?.also {
            // The card needs the secondary action title to be a ResourceString; a UiText of any
            // other type makes this cast throw ClassCastException.
            ShowActionCard(title = it.title as ResourceString, onClickedAction = it.onClickedAction, onActionClicked = onActionClicked)
        }
        Dividers(Modifier.padding(horizontal = incomingTopPadding))
    }
}
