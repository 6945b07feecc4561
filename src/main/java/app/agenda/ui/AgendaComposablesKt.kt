/*
 * Builds an agenda summary screen in Compose, with showAgendaContent as the entry point that
 * places everything else. It stacks a gradient header holding a title and an illustration, then a
 * card with an optional payment row and the step list, then an optional animated feedback entry,
 * all inside one scrolling column. A bottom card holding an OK button stays outside the scroll.
 * Every width decision compares the measured screen width with a 375dp limit: wider screens get
 * content centred at 375dp, narrower ones get full-width content with side padding.
 */
package app.agenda.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.checkout.viewdata.FeedbackData
import app.checkout.viewdata.OrderStepViewData
import app.checkout.viewdata.PaymentViewData
import app.checkout.viewdata.ViewState
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import app.ui.components.HtmlText

/**
 * Draws a decorative image at a fixed 157x243dp, and the null description keeps it out of
 * accessibility output. Crop scales the image to cover that box and trims any overflow, and size
 * comes after the caller's modifier so alignment and offset from the caller still apply.
 */
@Composable
fun showIllustration(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.iv_promo_right_image),
        contentDescription = null,
        modifier = modifier.size(157.dp, 243.dp),
        contentScale = ContentScale.Crop
    )
}

/**
 * Renders the optional payment row, then each step through AgendaComponents.Render, handing every
 * step the same onClickSetAgenda callback; an empty step list draws only the header, if any.
 */
@Composable
internal fun showItemList(content: ViewState.Content, onClickSetAgenda: () -> Unit) {
    Column(
        modifier = Modifier.padding(
            horizontal = LocalDimens.current.spacingLarge,
            vertical = LocalDimens.current.spacingMedium
        )
    ) {
        // Copying payment into a local val is what lets the null check below smart-cast it to a
        // non-null PaymentViewData.
        val header = content.payment
        if (header != null) {
            showLabelRow(header)
            Spacer(Modifier.height(LocalDimens.current.spacingSmall))
        }
        val steps = content.steps
        // Example with three steps where only the first has an extraActionLabel: the spacers below
        // them are spacingLarge, spacingMedium and then 0dp for the last.
        steps.forEachIndexed { index, step ->
            AgendaComponents.Render(step, onClickSetAgenda)
            // Steps carrying an action row get more room below them; the last step gets none
            val spacing = if (index == steps.lastIndex) {
                0.dp
            } else if ((step as? OrderStepViewData)?.extraActionLabel != null) {
                LocalDimens.current.spacingLarge
            } else {
                LocalDimens.current.spacingMedium
            }
            Spacer(Modifier.height(spacing))
        }
    }
}

/**
 * The ColumnScope receiver is needed for Modifier.weight. The spacer sits outside AnimatedContent,
 * so it appears or disappears at once when the feedback type changes, while the entry itself
 * cross-fades.
 */
@Composable
fun ColumnScope.showExtraContent(
    modifier: Modifier,
    feedback: FeedbackData?,
    onClickOblanor: () -> Unit
) {
    // weight(1f) only has room to grow because the scroll column is at least as tall as its
    // viewport; it fills the leftover height so the feedback row lands at the bottom. Info feedback adds no
    // spacer and stays directly under the card.
    if (feedback is FeedbackData.OblanorFeedback) {
        // Pushes the feedback entry to the bottom of the column
        Spacer(Modifier.weight(1f))
    }
    // The animation is keyed on the feedback value itself, so a fade runs whenever a new value
    // differs from the old one, including a change to or from null.
    AnimatedContent(
        targetState = feedback,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "ExtraContent"
    ) { state ->
        when (state) {
            is FeedbackData.OblanorFeedback -> showWeightedItem(Modifier, state, onClickOblanor)
            is FeedbackData.TipFeedback -> showHeaderRow(Modifier, state)
            // Null draws nothing, though the previous entry still fades out during the transition.
            null -> {}
        }
    }
}

/**
 * The -40dp offset moves the card up over the bottom of the header. An offset only moves drawing,
 * so the column still reserves the card's unshifted slot, which leaves a 40dp empty band below the
 * card.
 */
@Composable
internal fun showCard(modifier: Modifier, content: ViewState.Content, onClickSetAgenda: () -> Unit) {
    Card(
        modifier = modifier
            .offset(y = (-40).dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = LocalColors.current.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 16.dp)
    ) {
        showItemList(content, onClickSetAgenda)
    }
}

/**
 * Same card as showCard but filling the width minus spacingMedium on each side; used when the
 * screen is at most 375dp wide.
 */
@Composable
internal fun showFullWidthCard(content: ViewState.Content, onClickSetAgenda: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalDimens.current.spacingMedium
            )
            .offset(y = (-40).dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = LocalColors.current.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 16.dp)
    ) {
        showItemList(content, onClickSetAgenda)
    }
}

/**
 * Both children share the caller's Box. The illustration is drawn first, so the title paints over
 * it, and the Box takes the size of its larger child, which is usually the 243dp-tall
 * illustration.
 */
@Composable
fun BoxScope.showTitledText(title: UiText, textModifier: Modifier, illustrationModifier: Modifier) {
    showIllustration(illustrationModifier.align(Alignment.BottomEnd))
    Text(
        text = title.resolve(resources()),
        modifier = textModifier.align(Alignment.CenterStart),
        color = LocalColors.current.titleText,
        style = LocalTypography.current.headline
    )
}

/**
 * The whole row is one button: clickable comes before padding, so the padding is part of the touch
 * area. Merged semantics make screen readers announce title and body as a single element, while
 * both icons stay silent.
 */
@Composable
fun showWeightedItem(
    modifier: Modifier,
    feedbackData: FeedbackData.OblanorFeedback,
    onClick: () -> Unit
) {
    val spacing = ThemeLocals.spacings.current
    val colors = LocalColors.current
    val typography = LocalTypography.current
    Row(
        modifier = modifier
            .clickable(role = Role.Button, onClick = onClick)
            .padding(spacing.medium)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(spacing.small))
                .background(colors.accent)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_chat),
                contentDescription = null,
                modifier = Modifier.padding(spacing.medium),
                tint = colors.onAccent
            )
        }
        // The weighted text column takes the width left between the icon box and the chevron, so
        // long text wraps instead of pushing the chevron out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = feedbackData.title.resolve(resources()),
                color = colors.textPrimary,
                style = typography.bodyStrong
            )
            Text(
                text = feedbackData.body.resolve(resources()),
                color = colors.neutral,
                style = typography.body
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            tint = colors.textPrimary
        )
    }
}

/**
 * Wires three callbacks: onClickSetAgenda goes to the steps, onClickOblanor to the feedback row,
 * and onCloseCheckOut to the OK button.
 */
@Composable
internal fun showAgendaContent(
    viewData: ViewState.Content,
    onClickSetAgenda: () -> Unit,
    onClickOblanor: () -> Unit,
    onCloseCheckOut: () -> Unit
) {
    // On screens wider than this, the content is centered at this width
    val maxContentWidth = 375.dp
    // One scroll state for the inner column, remembered so the scroll position survives
    // recomposition.
    val scrollState = rememberScrollState()
    BoxWithConstraints {
        // Captured once and compared with maxContentWidth in four places: header, card, feedback
        // and button. Example: at 411dp the content is 375dp wide and centred, leaving 18dp on
        // each side; at 360dp the full-width branches run.
        val availableWidth = maxWidth
        Column(modifier = Modifier.fillMaxSize()) {
            // Only this inner column scrolls. The weighted box around it takes the height the
            // bottom Card leaves, so the OK button stays pinned below the scrolling area, and the
            // column is at least that tall so its weighted children can fill it.
            BoxWithConstraints(modifier = Modifier.weight(1f)) {
            // The height the weighted box receives after the bottom Card is measured; it becomes
            // the scroll column's minimum height.
            val viewportHeight = maxHeight
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .heightIn(min = viewportHeight)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    LocalColors.current.headerGradient.start,
                                    LocalColors.current.headerGradient.end
                                )
                            )
                        )
                ) {
                    // Wide screens put the title in a 375dp box at the bottom centre of the
                    // gradient and lift the illustration 8dp. Narrow screens use the whole header
                    // and push the illustration right by spacingLarge.
                    if (availableWidth > maxContentWidth) {
                        Box(
                            modifier = Modifier
                                .width(maxContentWidth)
                                .align(Alignment.BottomCenter)
                        ) {
                            showTitledText(
                                viewData.title,
                                Modifier.padding(horizontal = LocalDimens.current.spacingLarge),
                                Modifier.offset(0.dp, (-8).dp)
                            )
                        }
                    } else {
                        showTitledText(
                            viewData.title,
                            Modifier.padding(horizontal = LocalDimens.current.spacingMedium),
                            Modifier.offset(LocalDimens.current.spacingLarge, 0.dp)
                        )
                    }
                }
                if (availableWidth > maxContentWidth) {
                    showCard(
                        Modifier
                            .width(maxContentWidth)
                            .align(Alignment.CenterHorizontally),
                        viewData,
                        onClickSetAgenda
                    )
                } else {
                    showFullWidthCard(viewData, onClickSetAgenda)
                }
                // The feedback width mirrors the card width so the entry lines up under the card
                // in both layouts.
                val feedbackModifier = if (availableWidth > maxContentWidth) {
                    Modifier
                        .width(maxContentWidth)
                        .align(Alignment.CenterHorizontally)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalDimens.current.spacingMedium)
                }
                showExtraContent(feedbackModifier, viewData.extra, onClickOblanor)
            }
            }
            // The bottom Card sits after the weighted box, so it always keeps its own height at
            // the bottom of the screen, and its square shape and elevation separate it from the
            // scrolling area.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                colors = CardDefaults.cardColors(
                    containerColor = LocalColors.current.surface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 16.dp)
            ) {
                // Align works here because a Material3 Card lays out its content in a ColumnScope.
                // On wide screens the button is a centred 375dp; on narrow screens it fills the
                // width, with spacingMedium on every side.
                Button(
                    onClick = onCloseCheckOut,
                    modifier = if (availableWidth > maxContentWidth) {
                        Modifier
                            .width(maxContentWidth)
                            .align(Alignment.CenterHorizontally)
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .padding(LocalDimens.current.spacingMedium)
                    }
                ) {
                    // Uses the platform's own OK string, so the label follows the system locale.
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Lays out a decorative calendar icon, a weighted text column, and an optional trailing image,
 * top-aligned so a multi-line disclaimer grows downward.
 */
@Composable
internal fun showLabelRow(
    header: PaymentViewData
) {
    val spacing = ThemeLocals.spacings.current
    val colors = LocalColors.current
    val typography = LocalTypography.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(R.drawable.baseline_calendar_today_tooltip_purple_24),
            contentDescription = null,
            tint = colors.iconDefault
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spacing.small)
        ) {
            Text(
                text = header.description.resolve(resources()),
                style = typography.bodyStrong
            )
            // The disclaimer goes through HtmlText, so its markup is rendered rather than shown as
            // plain text; with no disclaimer, only the description is shown.
            val subtitle = header.disclaimer
            if (subtitle != null) {
                HtmlText(
                    text = subtitle.resolve(resources()),
                    style = typography.caption.copy(color = colors.neutral)
                )
            }
        }
        // The icon is a nullable resource id; when it is null no image is drawn, and the weighted
        // column takes the freed width.
        val imageRes = header.icon
        if (imageRes != null) {
            Image(
                painter = painterResource(imageRes),
                modifier = Modifier
                    .size(spacing.extraLarge)
                    .clip(RoundedCornerShape(spacing.small)),
                contentDescription = null
            )
        }
    }
}

/**
 * Shows the tip as a tinted banner holding a warning-coloured icon and title, followed by the body
 * rendered as HTML below the banner, outside its background.
 */
@Composable
fun showHeaderRow(
    modifier: Modifier,
    tipData: FeedbackData.TipFeedback
) {
    val spacing = ThemeLocals.spacings.current
    val colors = LocalColors.current
    val typography = LocalTypography.current
    Column(modifier = modifier) {
        // The corners come from clip, because background is drawn as a plain rectangle inside the
        // clipped area. Padding comes before fillMaxWidth, so the padded content fills the
        // banner's width.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(spacing.small))
                .background(color = colors.neutral, shape = RectangleShape)
                .padding(
                    horizontal = spacing.medium,
                    vertical = spacing.small
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_set_info),
                contentDescription = null,
                tint = colors.warning
            )
            Text(
                text = tipData.title.resolve(resources()),
                color = colors.warning,
                style = typography.bodyStrong
            )
        }
        Spacer(
            modifier = Modifier
                .height(spacing.medium)
        )
        HtmlText(
            text = tipData.body.resolve(resources()),
            style = typography.body
        )
    }
}
