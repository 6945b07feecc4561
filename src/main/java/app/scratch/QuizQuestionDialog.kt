/*
 * Draws one quiz question and passes the user's choices back through callbacks, reading all of its
 * data from a ListState. QuizQuestion is the entry point: it fades AnswerList in or out based on
 * isAnimating, announces the result to accessibility services, and forwards onQuestionDisplayed to
 * ScreenViewEffectOnViewed. AnswerList puts the question text, one row per answer and the attempts
 * header with the send button into a single LazyColumn. Each answer row is a button until an
 * answer is submitted, and then the selected row turns into a colored feedback bar. Only
 * transition and animation states are remembered here; everything else comes from viewData.
 */
package app.scratch

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.attempts.AttemptsInfo
import app.button2.button as Button
import app.button2.ButtonLevel
import app.button2.ButtonState
import app.button2.ButtonStyle
import app.ui.theme3.LocalShapes
import app.design.utils.ScreenViewEffectOnViewed
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals.icons as LocalIcons
import app.ui.theme3.LocalSpacing as LocalSpacings
import app.ui.theme3.LocalTypography
import scratchcard.viewdata.ListState
import scratchcard.viewdata.ListState.AnswerOption
import scratchcard.viewdata.ListState.AnswerState
import scratchcard.viewdata.ListState.SubmitState

/**
 * Shows a fixed-height bar for a submitted, selected answer, filled green-or-red via the theme's
 * positive or negative color, with an icon and the answer text sliding in.
 */
@Composable
private fun AnswerFeedback(correct: Boolean, answer: AnswerOption) {
    // The state starts hidden and the effect flips it to visible after the first composition, so
    // the enter animation plays once when the bar appears. Both AnimatedVisibility blocks share
    // this state, so the icon and the text start together.
    val visibleState = remember { MutableTransitionState(false) }
    LaunchedEffect(Unit) { visibleState.targetState = true }

    // The same color is used for the border and the fill, so the 2dp border adds no visible
    // contrast.
    val answerBackgroundColor = if (correct) {
        LocalColors.current.positive
    } else {
        LocalColors.current.negative
    }

    Box(
        modifier = Modifier
            .padding(vertical = LocalSpacings.current.small)
            .fillMaxWidth()
            .height(48.dp)
            .border(
                BorderStroke(2.dp, answerBackgroundColor),
                LocalShapes.current.medium
            )
            .background(
                answerBackgroundColor,
                shape = LocalShapes.current.medium
            ),
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon enters from one full width of itself to the left (initialOffsetX receives
            // the full width, negated) and fades in over 600ms.
            AnimatedVisibility(
                visibleState = visibleState,
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 600, easing = FastOutLinearInEasing),
                    initialOffsetX = { -it }
                ) + fadeIn()
            ) {
                // The check icon is obtained by calling check(), while close is read as a
                // property.
                val icon = if (correct) {
                    LocalIcons.current.check()
                } else {
                    LocalIcons.current.close
                }
                Icon(
                    painter = painterResource(icon.resId),
                    contentDescription = stringResource(2131951665),
                    tint = LocalColors.current.textPrimary,
                )
            }

            val density = LocalDensity.current
            // Remembered once, so a density change while this stays in composition keeps the first
            // value. 16dp is converted to whole pixels; at density 2 that is 32.
            val slideOffset = remember { with(density) { 16.dp.roundToPx() } }

            // The answer text enters from slideOffset pixels to the right and has no fade, unlike
            // the icon.
            AnimatedVisibility(
                visibleState = visibleState,
                enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 600, easing = FastOutLinearInEasing),
                    initialOffsetX = { slideOffset }
                )
            ) {
                // The bar is fixed at 48dp, so the text is limited to one line and ellipsized
                // rather than allowed to grow.
                Text(
                    text = answer.text,
                    color = LocalColors.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.subtitle1,
                )
            }
        }
    }
}

/**
 * Picks the row form for one answer: a button while the question is unanswered or when this option
 * is not selected. Only the selected option becomes feedback once an answer state is set, and the
 * other options stay as buttons.
 */
@Composable
private fun AnswerOption(
    viewData: ListState,
    answer: AnswerOption,
    onAnswerSelected: (AnswerOption) -> Unit
) {
    if (viewData.answerState == AnswerState.Unanswered || !answer.isSelected) {
        // For a selected option, the spoken description puts the localized selected-label in front
        // of the answer text, while the visible label stays the bare text.
        val selectedText = stringResource(2131954338)
        val description =
            if (answer.isSelected) {
                "$selectedText ${answer.text}"
            } else {
                answer.text
            }
        Button(
            label = answer.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalSpacings.current.small)
                .semantics { contentDescription = description },
            level = if (answer.isSelected) ButtonLevel.Primary else ButtonLevel.Secondary,
            state = if (!answer.isEnabled) ButtonState.Disabled else ButtonState.Enabled,
            onClick = { onAnswerSelected(answer) },
        )
    } else {
        // Only AnswerState.Correct counts as correct. Any other answered state shows the negative
        // styling.
        AnswerFeedback(
            correct = viewData.answerState == AnswerState.Correct,
            answer
        )
    }
}

@Composable
private fun SendButton(
    viewData: ListState,
    onClick: () -> Unit
) {
    // Hidden fades the button to zero alpha. It keeps its space in the layout, and its state
    // becomes Disabled, so a tap on the invisible button does nothing.
    val alpha by animateFloatAsState(
        targetValue = if (viewData.submitState != SubmitState.Hidden) 1f else 0f,
        animationSpec = spring(),
        label = "send_button_visibility",
    )
    // The button is always laid out, and its alpha and state follow submitState.
    Button(
        label = stringResource(2131952600),
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .padding(vertical = LocalSpacings.current.medium),
        level = ButtonLevel.Primary,
        style = ButtonStyle.Discount,
        state = when (viewData.submitState) {
            // Loading shows the button's loading state, and every state other than Loading and
            // Hidden leaves it enabled.
            SubmitState.Loading -> ButtonState.Loading
            SubmitState.Hidden -> ButtonState.Disabled
            else -> ButtonState.Enabled
        },
        onClick = { onClick() }
    )
}

/**
 * Stacks the attempts info above the send button, centered, as the last item of the answer list.
 */
@Composable
private fun QuizHeader(
    viewData: ListState,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The attempts widget gets remainingTries and isRevealed as they are, with no conversion.
        AttemptsInfo(
            attemptsLeft = viewData.remainingTries,
            title = stringResource(2131952025),
            description = stringResource(2131952023),
            textColor = LocalColors.current.textPrimary,
            state = viewData.isRevealed,
        )

        // onClick here is the onQuestionConfirmed callback passed down from QuizQuestion through
        // AnswerList.
        SendButton(viewData, onClick)
    }
}

/**
 * Public entry point. The caller supplies the ListState and three callbacks: answer selection,
 * confirmation via the send button, and a notice when the question is displayed.
 */
@Composable
fun QuizQuestion(
    modifier: Modifier = Modifier,
    viewData: ListState,
    onAnswerSelected: (answer: AnswerOption) -> Unit,
    onQuestionConfirmed: () -> Unit,
    onQuestionDisplayed: () -> Unit,
) {
    // The effect is keyed on !isAnimating, so it reruns only when that flag flips. The content
    // fades in while isAnimating is false and fades out while it is true. Because the state starts
    // hidden, the content fades in on first composition if isAnimating is false.
    val visibleState = remember { MutableTransitionState(false) }
    LaunchedEffect(!viewData.isAnimating) { visibleState.targetState = !viewData.isAnimating }
    val view = LocalView.current
    // This text is rebuilt on every composition. For a wrong answer it formats remainingTries - 1,
    // so with 3 remaining tries the string receives 2.
    val answerTrainerText = if (viewData.answerState == AnswerState.Correct) {
        stringResource(2131952601)
    } else {
        stringResource(2131952602, viewData.remainingTries - 1)
    }
    // Reads the result out to accessibility services once an answer was submitted
    LaunchedEffect(viewData.answerState == AnswerState.Unanswered) {
        if (viewData.answerState != AnswerState.Unanswered) {
            view.announceForAccessibility(answerTrainerText)
        }
    }

    ScreenViewEffectOnViewed {
        onQuestionDisplayed()
    }

    // This modifier only fills the width. The caller's modifier is applied to AnswerList's Box
    // inside the animation.
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = Modifier.fillMaxWidth(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        AnswerList(
            modifier = modifier,
            viewData,
            onAnswerSelected,
            onQuestionConfirmed = onQuestionConfirmed
        )
    }
}

/**
 * Holds the question, the answers and the header in one LazyColumn, so the whole screen scrolls as
 * one list in that fixed order.
 */
@Composable
private fun AnswerList(
    modifier: Modifier,
    viewData: ListState,
    onAnswerSelected: (AnswerOption) -> Unit,
    onQuestionConfirmed: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(LocalSpacings.current.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                QuestionText(viewData)
            }
            // Each answer row receives the full viewData, because whether it shows a button or
            // feedback depends on the shared answerState.
            items(viewData.answers) {
                AnswerOption(
                    viewData,
                    answer = it,
                    onAnswerSelected = onAnswerSelected
                )
            }
            item {
                QuizHeader(viewData, onQuestionConfirmed)
            }
        }
    }
}

/**
 * Draws the question on a surface-colored rounded box, with a secondary-styled label above the
 * question text. The corner radius reuses the large spacing value.
 */
@Composable
private fun QuestionText(viewData: ListState, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(
                LocalColors.current.surface,
                RoundedCornerShape(LocalSpacings.current.large)
            )
            .padding(
                horizontal = LocalSpacings.current.large,
                vertical = LocalSpacings.current.extraSmall
            )
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalSpacings.current.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(2131952603),
                color = LocalColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body3,
            )
            Text(
                text = viewData.questionText,
                color = LocalColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body1,
            )
        }
    }
}
