/*
 * Renders a full-screen scratch-card flow on a translucent black scaffold and chooses its body
 * from a ViewState. ScratchScreen wires up the top bar, the snackbar host and the callbacks, then
 * hands off to ScratchStateContent. That composable measures its own height and dispatches to
 * WinContent for the interactive card, ScratchResultContent while loading, ErrorContent for error
 * and scratched-offer states, or QuizQuestion. The measured height becomes a card size limit after
 * division by 1.507, and ScratchResultContent multiplies that factor back out to place its label.
 * The state remembered here is the measured height, a one-shot error report flag and a default
 * snackbar host state.
 */
package app.scratch

import android.os.Build
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import androidx.compose.ui.res.dimensionResource
import app.ui.components.AppScaffold
import app.ui.components.AppTopBar
import app.ui.components.ButtonVariant
import app.ui.components.CloseIconButton
import app.ui.components.TypedButton
import app.ui.components.LoadingIndicator
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalScreenSize as LocalDeviceInfo
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.belvatra.card.ViewState
import app.settings.SnackbarHost
import app.settings.SnackbarHostState
import app.design.utils.resources
import app.scratch.remaining.RemainingCardsLabel
import scratchcard.viewdata.DigitalScratchCardViewData
import scratchcard.viewdata.DigitalScratchLoadingViewData
import scratchcard.viewdata.ListState
import app.label.text.UiText
import kotlin.math.min

/**
 * Emits the card, the remaining-cards label and an action area straight into the caller's Column
 * without a container of its own, so the Spacers here are the only gaps between them.
 */
@Composable
fun WinContent(
    viewData: DigitalScratchCardViewData,
    maxHeight: Float,
    onAutoScratchClick: () -> Unit,
    onScratchingStarted: () -> Unit,
    onScratchingCompleted: (rewardInEuro: Boolean) -> Unit,
    onNextScratchCardClick: () -> Unit,
) {
    // maxHeight is the already scaled limit computed in ScratchStateContent and becomes the
    // preferred card height. The same showCelebrationMoment flag also drives the action area
    // below, so both switch together.
    DigitalScratchCard(
        cardImageUrl = viewData.cardImageUrl,
        offerViewData = viewData.offerViewData,
        preferredCardHeight = maxHeight,
        onScratchingStarted = onScratchingStarted,
        onScratchingCompleted = onScratchingCompleted,
        showIntroductionAnimation = viewData.showIntroductionAnimation,
        showCelebrationMoment = viewData.showCelebrationMoment,
        showAutomaticScratchingAnimation = viewData.shouldAutoScratch,
    )

    Spacer(modifier = Modifier.height(LocalSpacing.current.extraLarge))

    RemainingCardsLabel(
        numberOfCardsRemaining = viewData.numberOfCardsRemaining,
        title = stringResource(2131952025),
        subtitle = stringResource(2131952023),
        colors = LocalColors.current.foreground,
    )

    Spacer(modifier = Modifier.height(LocalSpacing.current.large))

    // Crossfades between the two action sections when showCelebrationMoment flips. Before the
    // celebration the auto-scratch section is shown; after it, the next-card section is shown with
    // the current remaining count.
    AnimatedContent(
        targetState = viewData.showCelebrationMoment,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "CelebrationMoment",
        content = { celebrating ->
            when (celebrating) {
                false -> AutoScratchSection(
                    onAutoScratchClick = onAutoScratchClick,
                )

                true -> NextScratchCardSection(
                    remainingCardsCount = viewData.numberOfCardsRemaining,
                    onNextCardClick = onNextScratchCardClick,
                )
            }
        }
    )

    Spacer(modifier = Modifier.height(LocalSpacing.current.extraLarge))
}

/**
 * Shows a centred rounded panel with a resolved title, a description and one full-width primary
 * button that calls onPrimaryLabelClick. It serves both error states and the scratched-offer
 * dialog, which differ only in the callback passed.
 */
@Composable
fun ErrorContent(
    title: UiText,
    description: UiText,
    onPrimaryLabelClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // background comes before fillMaxWidth and padding comes last, so the rounded background
        // spans the full width and the horizontal padding only insets the children. The minimum
        // height from the dimension resource keeps short messages in a panel at least that tall.
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.background, shape = LocalShapes.current.large)
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(R.dimen.rewards_photo_menu_image_height))
                .padding(horizontal = LocalSpacing.current.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title.resolve(resources()),
                modifier = Modifier.padding(top = LocalSpacing.current.small),
                color = LocalColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.headline,
            )

            Text(
                text = description.resolve(resources()),
                modifier = Modifier.padding(top = LocalSpacing.current.medium),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body,
            )

            // The button label is read here, outside the button's content lambda, and captured by
            // it.
            val label = stringResource(2131951790)
            TypedButton(
                variant = ButtonVariant.PRIMARY,
                onClick = { onPrimaryLabelClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalSpacing.current.extraLarge)
            ) {
                Text(
                    text = label,
                    style = LocalTypography.current.button,
                )
            }
        }
    }
}

/**
 * Stacks a centred loading spinner and, when requested, the remaining-cards label in one Box. The
 * label is pushed down by top padding instead of following a card, because no card is drawn in
 * this state.
 */
@Composable
fun ScratchResultContent(
    viewData: DigitalScratchLoadingViewData,
    maxHeight: Float,
) {
    Box {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Nudged up by extraSmall from the exact centre.
            LoadingIndicator(
                modifier = Modifier.offset(y = -LocalSpacing.current.extraSmall),
                color = LocalColors.current.textPrimary,
            )
        }

        // The divide by 1.507 in ScratchStateContent is undone here. For a measured height of 700
        // dp, maxHeight is 700*0.7/1.507 ≈ 325.2, and cardOffset is back to about 490 dp, unless
        // DEFAULT_MAX_HEIGHT is smaller and caps it first.
        if (viewData.showNumberOfCardsRemaining) {
            // Pushes the label below the card area, whose height is capped
            val cardOffset = min(maxHeight, DEFAULT_MAX_HEIGHT) * 1.507f
            // The top padding is extraLarge plus cardOffset, matching WinContent, where the label
            // follows the card and an extraLarge spacer.
            RemainingCardsLabel(
                modifier = Modifier
                    .padding(top = LocalSpacing.current.extraLarge + cardOffset.dp)
                    .fillMaxWidth(),
                numberOfCardsRemaining = viewData.numberOfCardsRemaining,
                title = stringResource(2131952025),
                subtitle = stringResource(2131952023),
                colors = LocalColors.current.foreground,
            )
        }
    }
}

/**
 * Builds the scaffold and passes each callback through to the top bar or to the state content.
 * snackbarHostState defaults to one remembered in this composition, so callers that never show
 * snackbars can omit it.
 */
@Composable
fun ScratchScreen(
    viewState: ViewState,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onCloseClick: () -> Unit,
    onErrorCloseClick: () -> Unit,
    onErrorBackClick: () -> Unit,
    onScratchingStarted: () -> Unit,
    onAutoScratchClick: () -> Unit,
    onScratchingCompleted: (winInEuro: Boolean) -> Unit,
    onNextScratchCardClick: () -> Unit,
    onErrorDialogDisplayed: (String, String) -> Unit,
    onAnswerSelected: (ListState.AnswerOption) -> Unit,
    onQuestionConfirmed: () -> Unit,
    onQuestionDisplayed: () -> Unit,
) {
    // Uses 0.6 alpha on Android 12 (API 31) and newer and 0.85 on older versions; the value only
    // feeds the scaffold's black background.
    val backgroundAlpha = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 0.6f else 0.85f
    // onQuestionConfirmed is forwarded under the name onQuestionSubmitClick.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ScratchTopBar(
                viewState = viewState,
                onErrorCloseClick = onErrorCloseClick,
                onCloseClick = onCloseClick,
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .fillMaxWidth()
                    .systemBarsPadding(),
                snackbar = { snackbarData -> SnackbarHost(snackbar = snackbarData) },
            )
        },
        backgroundColor = Color.Black.copy(alpha = backgroundAlpha),
        content = {
            ScratchStateContent(
                viewState = viewState,
                onAutoScratchClick = onAutoScratchClick,
                onScratchingStarted = onScratchingStarted,
                onScratchingCompleted = onScratchingCompleted,
                onNextScratchCardClick = onNextScratchCardClick,
                onErrorDialogDisplayed = onErrorDialogDisplayed,
                onErrorBackClick = onErrorBackClick,
                onCloseClick = onCloseClick,
                onAnswerSelected = onAnswerSelected,
                onQuestionSubmitClick = onQuestionConfirmed,
                onQuestionDisplayed = onQuestionDisplayed,
            )
        }
    )
}

/**
 * Measures its own height, derives the card size limit and picks a body for each ViewState
 * subtype. onErrorDialogDisplayed is reported at most once per error state value while this
 * composable stays composed.
 */
@Composable
fun ScratchStateContent(
    viewState: ViewState,
    onAutoScratchClick: () -> Unit,
    onScratchingStarted: () -> Unit,
    onScratchingCompleted: (winInEuro: Boolean) -> Unit,
    onNextScratchCardClick: () -> Unit,
    onErrorDialogDisplayed: (String, String) -> Unit,
    onErrorBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onAnswerSelected: (ListState.AnswerOption) -> Unit,
    onQuestionSubmitClick: () -> Unit,
    onQuestionDisplayed: () -> Unit,
) {
    // Keyed on viewState, so it resets to true whenever a new state arrives (compared by equality)
    // and stays false across recompositions of the same error.
    var canShowError by remember(viewState) { mutableStateOf(true) }
    // Starts at 0 dp, so the first composition computes a maxHeight of 0. The real value comes
    // after layout, when onGloballyPositioned writes this state and triggers a recomposition.
    var contentHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Side padding drops to extraSmall on small screens. The measured height is converted from
    // pixels to dp with the current density, so it matches the dp-based sizes used below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = when (LocalDeviceInfo.current.isSmallScreen) {
                    true -> LocalSpacing.current.extraSmall
                    else -> LocalSpacing.current.small
                },
                vertical = LocalSpacing.current.extraLarge,
            )
            .onGloballyPositioned { coordinates ->
                contentHeight = with(density) { coordinates.size.height.toDp() }
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Takes 70% of the measured height and divides it by 1.507. For example, 800 dp gives 560,
        // then about 371.6, which becomes the card height limit passed down.
        val maxHeight = contentHeight.value * 0.7f / 1.507f
        when (viewState) {
            is ViewState.ScratchCardState -> {
                // ScratchCardState renders the interactive card. WinContent is named after the state
                // where the result is revealed on this card, not after the loading phase.
                WinContent(
                    viewData = viewState.viewData,
                    maxHeight = maxHeight,
                    onAutoScratchClick = onAutoScratchClick,
                    onScratchingStarted = onScratchingStarted,
                    onScratchingCompleted = onScratchingCompleted,
                    onNextScratchCardClick = onNextScratchCardClick,
                )
            }

            is ViewState.LoadingState -> {
                ScratchResultContent(
                    viewData = viewState.viewData,
                    maxHeight = maxHeight,
                )
            }

            is ViewState.ErrorState -> {
                // Runs during composition. The flag is cleared before the callback runs, so a
                // recomposition with the same error state does not report it again. Title and
                // message are resolved to plain strings for the callback.
                if (canShowError) {
                    canShowError = false
                    onErrorDialogDisplayed(
                        viewState.title.resolve(resources()),
                        viewState.message.resolve(resources()),
                    )
                }
                // The panel is drawn on every composition of this state. Its button goes through
                // onErrorBackClick, while the top bar's close icon in this state calls
                // onErrorCloseClick.
                ErrorContent(
                    title = viewState.title,
                    description = viewState.message,
                    onPrimaryLabelClick = onErrorBackClick,
                )
            }

            is ViewState.ScratchedOfferDialogState -> {
                // Reuses the error panel without sending a display report. Both its button and the
                // top-bar close icon end in onCloseClick.
                ErrorContent(
                    title = viewState.title,
                    description = viewState.message,
                    onPrimaryLabelClick = { onCloseClick() },
                )
            }

            is ViewState.QuizQuestion -> {
                // The quiz callbacks are passed on unchanged, with onQuestionSubmitClick arriving
                // as onQuestionConfirmed.
                QuizQuestion(
                    viewData = viewState.viewData,
                    onAnswerSelected = onAnswerSelected,
                    onQuestionConfirmed = onQuestionSubmitClick,
                    onQuestionDisplayed = onQuestionDisplayed,
                )
            }
        }
    }
}

/**
 * Draws a transparent top bar with no elevation, an empty title and a single close action. The
 * click uses the viewState captured in the latest composition: only an ErrorState routes the tap
 * to onErrorCloseClick, and every other state routes it to onCloseClick.
 */
@Composable
fun ScratchTopBar(
    viewState: ViewState,
    onErrorCloseClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    AppTopBar(
        title = {},
        actions = {
            val iconColor = LocalColors.current.foreground
            CloseIconButton(
                onClick = {
                    if (viewState is ViewState.ErrorState) onErrorCloseClick() else onCloseClick()
                },
                tint = iconColor,
            )
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    )
}
