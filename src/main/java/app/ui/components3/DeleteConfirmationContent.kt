/*
 * Renders the delete-card panel by branching on CardFlowState: Loading shows a skeleton, Confirm
 * shows the confirmation screen, and CardInUse shows an error with one OK button.
 * DeleteConfirmationContent owns the rounded, padded Column, and the two Render functions emit
 * their children straight into it, so they rely on that Column to stack them vertically. No state
 * is held here; callbacks are passed through unchanged and each recomposition redraws from the
 * given CardFlowState. Titles and body strings are resolved against resources() while composing,
 * and body and benefit texts are parsed from HTML into annotated strings.
 */
package app.ui.components3

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.eldevex.albertheijn.R
import app.cards.CardFlowState
import app.design.utils.headerBackground
import app.design.utils.resources
import app.design.utils.toAnnotatedString
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.components.AppTopBar
import app.ui.components.ButtonVariant
import app.ui.components.LoadingSkeleton
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.SpacerComposables
import app.ui.components.TypedButton

/**
 * Shows the CardInUse state as a title, an HTML body and an OK button. It draws no close icon, so
 * within this composable that button is the only way to reach onDismissed. It emits items without
 * its own layout, so it must be called inside a Column such as the one in
 * DeleteConfirmationContent.
 */
@Composable
fun RenderErrorMessage(
    viewData: CardFlowState.CardInUse,
    onDismissed: () -> Unit
) {
    // This top padding adds to the parent Column's own screenPadding, so the title starts two
    // screenPadding steps below the rounded edge; with a 16dp token that would be 32dp.
    Text(
        viewData.title.resolve(resources()),
        modifier = Modifier.padding(
            top = LocalSpacing.current.screenPadding,
            bottom = LocalSpacing.current.medium
        ),
        color = LocalColors.current.textPrimary,
        style = LocalTypography.current.title
    )
    // The message may contain HTML markup.
    Text(
        HtmlCompat.fromHtml(viewData.body.resolve(resources()), HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toAnnotatedString(),
        style = LocalTypography.current.body
    )
    // This spacer sits between a Text and a full-width button inside a Column, so its height
    // separates them.
    SpacerComposables.heightSpacer(LocalSpacing.current.small)
    // fillMaxWidth stretches the OK button across the Column's inner width, which already excludes
    // the Column padding.
    TypedButton(
        variant = ButtonVariant.PRIMARY,
        onClick = onDismissed,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(stringResource(R.string.ok))
    }
}

/**
 * Shows the Confirm state: a top bar with a close icon, the card art, a subtitle, two benefit
 * rows, a more-info link, then Delete and Cancel buttons. Both the close icon and Cancel call
 * onDismissed, and Delete is the only control here that calls onConfirmDeleteClicked. Unlike the
 * other functions in this file, it reads colours, spacing and type from the theme5 getters rather
 * than the Local composition locals.
 */
@Composable
fun RenderConfirmDialog(
    confirm: CardFlowState.Confirm,
    onDismissed: () -> Unit,
    onMoreInfoClicked: () -> Unit,
    onConfirmDeleteClicked: () -> Unit
) {
    // A transparent background and zero elevation let the top bar blend into the surrounding
    // Column rather than drawing as a separate raised bar.
    AppTopBar(
        title = {
            Text(
                confirm.title.resolve(resources()),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.title
            )
        },
        navigationIcon = {
            IconButton(onClick = onDismissed) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0
    )
    SpacerComposables.heightSpacer(getSpacingTokens().medium)
    // headerBackground is applied before padding, so whatever it draws covers the padded area and
    // the card art sits inset by screenPadding inside it.
    Box(
        modifier = Modifier
            .headerBackground()
            .padding(getSpacingTokens().screenPadding)
    ) {
        // wrapContentSize lets the card art keep its own measured size instead of stretching to
        // the Box.
        CardArt(confirm.card, Modifier.wrapContentSize())
    }
    SpacerComposables.heightSpacer(getSpacingTokens().small)
    Text(
        confirm.subtitle.resolve(resources()),
        color = getBrandColors().textPrimary,
        style = getTypographyTokens().body
    )
    SpacerComposables.heightSpacer(getSpacingTokens().screenPadding)
    // Each benefit row gets its icon as a raw drawable resource id, which IconInfoRow passes
    // directly to painterResource.
    IconInfoRow(text = confirm.firstBenefit.resolve(resources()), icon = 2131231893)
    SpacerComposables.heightSpacer(getSpacingTokens().medium)
    IconInfoRow(text = confirm.secondBenefit.resolve(resources()), icon = 2131232227)
    SpacerComposables.heightSpacer(getSpacingTokens().small)
    InfoText(
        text = confirm.link.resolve(resources()),
        onMoreInfoClicked = onMoreInfoClicked
    )
    SpacerComposables.heightSpacer(getSpacingTokens().extraLarge)
    PrimaryButton(
        onClick = { onConfirmDeleteClicked() },
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(stringResource(R.string.delete))
    }
    SpacerComposables.heightSpacer(getSpacingTokens().large)
    SecondaryButton(
        onClick = { onDismissed() },
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(stringResource(R.string.cancel))
    }
}

/**
 * Entry point that chooses which state to draw. The caller's modifier comes first, so it applies
 * outside this component's full-width, clipped and padded box. The clip is applied before the
 * padding, so the rounded corners follow the outer bounds and the content sits one screenPadding
 * inside them.
 */
@Composable
fun DeleteConfirmationContent(
    viewData: CardFlowState,
    onConfirmDeleteClicked: () -> Unit,
    onDismissed: () -> Unit,
    onMoreInfoClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalSpacing.current.cornerRadius))
            .padding(LocalSpacing.current.screenPadding)
    ) {
        // Each listed state selects exactly one renderer, while the Column stays the same, so
        // moving from Loading to Confirm swaps only its children.
        when (viewData) {
            is CardFlowState.Loading -> LoadingSkeleton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalSpacing.current.small)
            )

            is CardFlowState.Confirm -> RenderConfirmDialog(
                confirm = viewData,
                onDismissed = onDismissed,
                onMoreInfoClicked = onMoreInfoClicked,
                onConfirmDeleteClicked = onConfirmDeleteClicked
            )

            is CardFlowState.CardInUse -> RenderErrorMessage(viewData, onDismissed)
        }
    }
}

/**
 * Draws a circular outlined icon next to HTML text, vertically centred. Modifier order matters:
 * the border is drawn around the full extraLarge square, and the 10dp padding then shrinks the
 * image inside it. With a 40dp extraLarge, the picture would get 20dp.
 */
@Composable
fun IconInfoRow(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .border(1.dp, colorResource(2131099877), CircleShape)
                .size(LocalSpacing.current.extraLarge)
                .padding(10.dp)
        )
        // The text may contain HTML markup.
        Text(
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toAnnotatedString(),
            modifier = Modifier.padding(start = LocalSpacing.current.screenPadding),
            style = LocalTypography.current.body
        )
    }
}
