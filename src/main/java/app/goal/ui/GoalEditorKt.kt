/*
 * Builds a scrollable form for creating or editing a goal that has a name and a whole-number
 * target amount, with a close icon, a save button and a remove button. GoalEditor reads the
 * current inputs from a loaded content state and derives validation errors and button states from
 * them. It passes values and callbacks down through GoalInputFields to the two field composables
 * and to ActionButtons. The fields do not hold their own state: each one reports a new value
 * through its callback, and the form shows that value only when a new viewState arrives. The name
 * field takes focus when the form first appears, and scrolling clears focus.
 */
package app.goal.ui

import com.eldevex.albertheijn.R

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.resources
import app.label.text.ResourceString
import app.ui.components.ButtonVariant
import app.ui.components.CampaignInfo
import app.ui.components.ContextProvider
import app.ui.components.IntFieldValue
import app.ui.components.NavigationTopBar
import app.ui.components.RetryButton
import app.ui.components.TextField
import app.ui.theme3.ThemeLocals
import validation.ContentState
import validation.ValidationError

/**
 * Stacks two full-width retry buttons. Each button uses one callback for both its normal click and
 * its retry, so a retry repeats the same save or remove action with whatever state that callback
 * captured.
 */
@Composable
fun ActionButtons(
    saveButtonState: CampaignInfo,
    removeButtonState: CampaignInfo,
    onSaveClicked: () -> Unit,
    onRemoveClicked: () -> Unit,
) {
    val spacings = ThemeLocals.spacings.current
    // The two padding calls add up, so horizontal and vertical insets are set independently.
    RetryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.horizontalPadding)
            .padding(
                top = spacings.fieldSpacing,
                bottom = spacings.buttonSpacing,
            ),
        onClick = onSaveClicked,
        onRetryClicked = onSaveClicked,
        viewData = saveButtonState,
    )

    // The gap between the two buttons is the save button's bottom padding plus this top padding,
    // which makes two buttonSpacing. The bottom edge reuses horizontalPadding.
    RetryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.horizontalPadding)
            .padding(
                top = spacings.buttonSpacing,
                bottom = spacings.horizontalPadding,
            ),
        onClick = onRemoveClicked,
        onRetryClicked = onRemoveClicked,
        viewData = removeButtonState,
    )
}

/**
 * Shows a label, the text field and an optional error line. The shared focusRequester is attached
 * here, so requesting focus moves the cursor into this field.
 */
@Composable
fun GoalNameField(
    name: TextFieldValue,
    validationError: ValidationError,
    focusRequester: FocusRequester,
    onValueChange: (TextFieldValue) -> Unit,
) {
    val spacings = ThemeLocals.spacings.current
    Text(
        text = stringResource(R.string.label_5),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.horizontalPadding),
        style = ThemeLocals.typography.current.label,
        color = ThemeLocals.colors.current.labelText,
    )

    Spacer(modifier = Modifier.height(spacings.labelSpacing))

    TextField(
        value = name.text,
        // The built field edits text; the cursor follows the last character.
        onValueChange = { onValueChange(name.copy(text = it, selection = TextRange(it.length))) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.horizontalPadding)
            .focusRequester(focusRequester),
        isError = validationError != ValidationError.None,
        keyboardOptions = KeyboardOptions(autoCorrect = true, imeAction = ImeAction.Next),
    )

    // Any error other than None turns the field red through isError, but only LengthExceeded adds
    // a message below it.
    if (validationError == ValidationError.LengthExceeded) {
        InfoText(
            text = stringResource(R.string.error_9),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacings.horizontalPadding),
        )
    }
}

/**
 * The amount field keeps only digits and at most nine of them. For example, typing "1a2b" gives
 * digits "12", intValue 12 and the cursor at 2. Nine digits top out at 999,999,999, which fits in
 * an Int, so toIntOrNull does not fail on length. Empty text gives 0, and 0 is shown back as an
 * empty field.
 */
@Composable
fun GoalTargetField(
    target: IntFieldValue,
    validationError: ValidationError,
    onValueChange: (IntFieldValue) -> Unit,
) {
    val spacings = ThemeLocals.spacings.current
    Text(
        text = stringResource(R.string.label_31),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.horizontalPadding),
        style = ThemeLocals.typography.current.label,
        color = ThemeLocals.colors.current.labelText,
    )

    Spacer(modifier = Modifier.height(spacings.labelSpacing))

    // The amount as digits in the built text field (an empty field is 0).
    TextField(
        value = if (target.intValue == 0) "" else target.intValue.toString(),
        onValueChange = { text ->
            val digits = text.filter(Char::isDigit).take(9)
            onValueChange(IntFieldValue(intValue = digits.toIntOrNull() ?: 0, selection = TextRange(digits.length)))
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.horizontalPadding),
        isError = validationError != ValidationError.None,
    )

    // As with the name field, only AmountExceeded shows a message; other non-None errors only mark
    // the field.
    if (validationError == ValidationError.AmountExceeded) {
        InfoText(
            text = stringResource(R.string.error_2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacings.horizontalPadding),
        )
    }
}

/**
 * Lays out a top spacer, the name field, a field gap and the target field. The focusRequester goes
 * only to the name field, so the initial focus lands there.
 */
@Composable
fun GoalInputFields(
    name: TextFieldValue,
    target: IntFieldValue,
    nameError: ValidationError,
    targetError: ValidationError,
    focusRequester: FocusRequester,
    onGoalNameChanged: (TextFieldValue) -> Unit,
    onGoalTargetChanged: (IntFieldValue) -> Unit,
) {
    val spacings = ThemeLocals.spacings.current
    Spacer(modifier = Modifier.height(spacings.topSpacing))

    GoalNameField(
        name,
        nameError,
        focusRequester,
        onGoalNameChanged
    )

    Spacer(modifier = Modifier.height(spacings.fieldSpacing))

    GoalTargetField(
        target,
        targetError,
        onGoalTargetChanged
    )
}

@Composable
fun GoalEditor(
    viewState: ContentState.Loaded,
    onGoalNameChanged: (TextFieldValue) -> Unit,
    onGoalTargetChanged: (IntFieldValue) -> Unit,
    onSaveGoalButtonClicked: (viewState: ContentState.Loaded, errorTitle: String?) -> Unit,
    onRemoveGoalButtonClicked: (viewState: ContentState.Loaded, errorTitle: String?) -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state is hoisted so that the effect further down can watch isScrollInProgress.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .animateContentSize()
    ) {
        // remember keeps the same FocusRequester across recompositions, so the requester used by
        // the effect is the one attached to the name field.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current

        NavigationTopBar(
            title = {},
            navigationIcon = {},
            actions = {
                IconButton(onClick = onCloseClicked) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            },
        )

        val name = viewState.nameInput
        // Worked example: a 29-character name gives None and a 30-character name gives
        // LengthExceeded. The field does not cap input, so longer names are only flagged.
        val nameError =
            if (name.text.length >= 30) ValidationError.LengthExceeded else ValidationError.None

        val target = viewState.amountInput
        // Worked example: 999,999 passes and 1,000,000 is flagged. The field accepts up to nine
        // digits, so values above the limit can reach this check.
        val targetError =
            if (target.intValue >= 1_000_000) ValidationError.AmountExceeded else ValidationError.None

        GoalInputFields(
            name, target,
            nameError, targetError,
            focusRequester,
            onGoalNameChanged, onGoalTargetChanged
        )

        Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.sectionSpacing))

        // The error title is resolved only when the button state carries a context; otherwise it
        // stays null and the click handler receives null.
        // The buttons' states from the form: saving/removing shows progress; a goal needs a name and an amount within
        // the limits; only a goal being edited can be removed.
        val saveButtonState = when {
            // Saving is checked first, so Loading wins even when the inputs are invalid.
            viewState.isSaving -> CampaignInfo.Loading()
            // Worked example: the name "Trip" with target 0 is Disabled, and a name of only spaces
            // is Disabled because isBlank ignores whitespace.
            name.text.isBlank() || target.intValue <= 0 || nameError != ValidationError.None || targetError != ValidationError.None ->
                CampaignInfo.Disabled(ResourceString(R.string.goal_sheet_button_text))
            else -> CampaignInfo.Idle(ResourceString(R.string.goal_sheet_button_text))
        }
        val removeGoalButtonState = when {
            // isRemoving is checked before isEditing, so a removal in progress shows loading even
            // while the goal is being edited.
            viewState.isRemoving -> CampaignInfo.Loading(ButtonVariant.SECONDARY)
            viewState.isEditing -> CampaignInfo.Idle(ResourceString(R.string.edit_goal), ButtonVariant.SECONDARY)
            else -> CampaignInfo.Disabled(ResourceString(R.string.edit_goal), ButtonVariant.SECONDARY)
        }
        // Both titles are recomputed on every recomposition from the current app resources.
        val saveButtonErrorTitle = (saveButtonState as? ContextProvider)?.getContext()?.resolve(resources())

        val removeButtonErrorTitle = (removeGoalButtonState as? ContextProvider)?.getContext()?.resolve(resources())

        // The lambdas capture this composition's viewState and titles, so a click sends the state
        // that was on screen at that moment.
        ActionButtons(
            saveButtonState,
            removeGoalButtonState,
            { onSaveGoalButtonClicked(viewState, saveButtonErrorTitle) },
            { onRemoveGoalButtonClicked(viewState, removeButtonErrorTitle) }
        )

        // The Unit key runs this once, when GoalEditor enters the composition, and not again on
        // recompositions. Effects run after the composition is applied, so the focusRequester
        // modifier is already attached when focus is requested.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        // Drops the keyboard focus once the user starts scrolling the form.
        LaunchedEffect(scrollState.isScrollInProgress) {
            // The effect restarts whenever the flag changes. This check skips the restart that
            // happens when scrolling stops, so focus is cleared only when scrolling begins.
            if (scrollState.isScrollInProgress) {
                focusManager.clearFocus()
            }
        }
    }
}

/**
 * Shows a centered line in the theme's error color inside a vertically centered row. It also
 * provides errorText as LocalContentColor, so any content that reads the local color matches the
 * text.
 */
@Composable
fun InfoText(
    text: String,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(
            LocalContentColor provides ThemeLocals.colors.current.errorText
        ) {
            Text(
                text = text,
                textAlign = TextAlign.Center,
                color = ThemeLocals.colors.current.errorText,
                style = ThemeLocals.typography.current.titleStyle
            )
        }
    }
}
