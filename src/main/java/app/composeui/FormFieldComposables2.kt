/*
 * Renders one single-choice form question: an optional title, description and media, then a
 * tappable row per option, then a validation message. The chosen answer lives in saveable state.
 * The error text and answer state are local state passed to updateFieldSelection together with the
 * field, the answer and the resolved required-field message. Their values decide whether the
 * ErrorMessage row appears and how it looks. Selection reaches updateFieldSelection directly from
 * the tap handlers and again through the LaunchedEffect keyed on the answer.
 */
package app.composeui

import app.ui.components.ClickableIconButton
import ixnobex.AnswerState
import ixnobex.ZalbeBexFormDropdownViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun FieldContent(
    modifier: Modifier,
    field: ZalbeBexFormDropdownViewData,
    onSelectionChange: (String) -> Unit,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    isAdult: Boolean,
    onValidationMessageChange: (String?) -> Unit,
) {
    // Saveable, so the chosen option survives recreation; an empty string means nothing is chosen
    // yet, and it matches no option unless an option is itself empty.
    val answerValue = rememberSaveable {
        mutableStateOf("")
    }
    // Plain remember, so this and formState reset on recreation; the LaunchedEffect then runs
    // again on first composition with the restored answer and hands them back to
    // updateFieldSelection.
    val errMessage = remember { mutableStateOf<String?>(null) }
    val formState = remember { mutableStateOf<AnswerState>(AnswerState.Required) }

    // Resolved during composition because stringResource is composable and cannot be called from
    // the effect or the click lambdas; null when the field has no error message resource.
    val error = field.errorMessage?.let { stringResource(it) }

    // Re-validates whenever the selected answer or the required-field message changes
    LaunchedEffect(answerValue.value, error) {
        updateFieldSelection(field, onValidationMessageChange, formState, errMessage, answerValue.value, error)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Title and description are each skipped when null or empty, so no blank padded text is
        // laid out.
        if (!field.title.isNullOrEmpty()) {
            Text(
                text = field.title,
                modifier = Modifier.padding(
                    start = LocalDimens.current.medium,
                    top = LocalDimens.current.large,
                    end = LocalDimens.current.medium,
                    bottom = 0.dp,
                ),
                style = LocalTypography.current.title,
                color = LocalColors.current.textPrimary,
            )
        }

        if (!field.description.isNullOrEmpty()) {
            Text(
                text = field.description,
                modifier = Modifier.padding(
                    start = LocalDimens.current.medium,
                    top = LocalDimens.current.small,
                    end = LocalDimens.current.medium,
                    bottom = 0.dp,
                ),
                style = LocalTypography.current.body,
                color = LocalColors.current.textPrimary,
            )
        }
        field.media?.let {
            renderMedia(
                media = it,
                onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                onPlayYoutubeClicked = onPlayYoutubeClicked,
                onCookieConsentClicked = onCookieConsentClicked
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalDimens.current.medium,
                    top = 0.dp,
                    end = LocalDimens.current.medium,
                    bottom = 0.dp,
                )
        ) {
            val selectOption: (String) -> Unit = { value ->
                answerValue.value = value
                onSelectionChange(value)
            }
            // Each option string is both the label and the stored answer, so two equal option
            // strings would show as selected together.
            field.options.forEach { value ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalDimens.current.medium)
                        .clickable(enabled = isAdult) {
                            answerValue.value = value
                            onSelectionChange(value)
                            // Validation runs at once with the tapped value; if the value changed,
                            // the LaunchedEffect keyed on it runs updateFieldSelection again.
                            updateFieldSelection(field, onValidationMessageChange, formState, errMessage, value, error)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The button's onClick goes through selectOption and then validates, matching
                    // the row's own click path.
                    ClickableIconButton(
                        isSelected = value == answerValue.value,
                        onClick = {
                            selectOption(value)
                            updateFieldSelection(field, onValidationMessageChange, formState, errMessage, value, error)
                        },
                        isEnabled = isAdult
                    )
                    Text(
                        text = value,
                        modifier = Modifier.padding(
                            start = LocalDimens.current.small,
                            top = LocalDimens.current.extraSmall,
                        ),
                        style = LocalTypography.current.body,
                        color = LocalColors.current.textPrimary,
                    )
                }
            }
        }

        // Nothing is drawn below the options while errMessage is null; otherwise formState chooses
        // the message's icon and color.
        errMessage.value?.let {
            ErrorMessage(it, formState.value)
        }
    }
}
