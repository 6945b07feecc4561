/*
 * Draws one form dropdown field: an optional title, description and media, then a button showing
 * the current choice, then a message below it. The field's check result lives in two remembered
 * states, answerState and errorMessage, which only updateFieldSelection writes. It is called from
 * effects keyed on the selection and the resolved validation message. ErrorMessage then reads both
 * states. Clicks on the button, and new selections, are passed out through callbacks. The field
 * shows the value it is given and does not pick values itself.
 */
@file:JvmName("FormFieldComposables")

package app.composeui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.TonalButton
import app.ui.theme3.ThemeLocals
import ixnobex.AnswerState
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexStatus

@Composable
fun renderFormField(
    modifier: Modifier = Modifier,
    field: ZalbeBexFormDropdownViewData,
    enabled: Boolean,
    onDropdownButtonClicked: (ZalbeBexFormDropdownViewData) -> Unit,
    onSelectionChange: (String) -> Unit,
    onPlaySelnoRixVideo: (url: String, description: String) -> Unit,
    onPlayYoutubeClicked: (videoId: String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    onValidationMessageChange: (String) -> Unit,
) {
    // Stays null until updateFieldSelection sets it, so nothing is shown below the button before
    // the first check. remember keeps it across recompositions.
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val selectedOption = field.selectedItem
    val placeholderText = field.placeholder

    // field.errorMessage is a string resource id, resolved on every composition. The result is
    // null when the field carries no error.
    val validationMessage: String? = field.errorMessage?.let { stringResource(it) }

    // Starts as Required and is changed only by updateFieldSelection. ErrorMessage reads it
    // together with the text.
    val answerState = remember { mutableStateOf<AnswerState>(AnswerState.Required) }
    // Runs on first composition and again whenever the selection or the resolved validation
    // message changes. This keeps the state and message in step with both, for example when an
    // error id appears while the selection stays the same.
    LaunchedEffect(selectedOption, validationMessage) {
        updateFieldSelection(
            field,
            onValidationMessageChange,
            answerState,
            errorMessage,
            field.selectedItem,
            validationMessage
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        val title = field.title
        if (!title.isNullOrEmpty()) {
            with(ThemeLocals.spacings.current) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = contentPadding(), top = titleTopPadding(), end = contentPadding()),
                    color = ThemeLocals.colors.current.textPrimary(),
                    style = ThemeLocals.typography.current.labelSmall(),
                )
            }
        }

        val description = field.description
        if (!description.isNullOrEmpty()) {
            with(ThemeLocals.spacings.current) {
                Text(
                    text = description,
                    modifier = Modifier.padding(
                        start = contentPadding(), top = itemSpacing(), end = contentPadding()
                    ),
                    color = ThemeLocals.colors.current.textPrimary(),
                    style = ThemeLocals.typography.current.headlineLarge()
                )
            }
        }

        val media = field.media
        media?.run {
            renderMedia(
                media = this,
                onPlaySelnoRixVideo,
                onPlayYoutubeClicked,
                onCookieConsentClicked
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A non-empty selection is shown in the primary color. Otherwise the placeholder is
            // shown in the secondary color, or an empty string if there is no placeholder. For
            // example, a selection of "" with the placeholder "Choose" gives "Choose" in the
            // secondary color.
            val (text, color) = when {
                !selectedOption.isNullOrEmpty() -> selectedOption to ThemeLocals.colors.current.textPrimary()
                placeholderText != null -> placeholderText to ThemeLocals.colors.current.textSecondary()
                else -> "" to ThemeLocals.colors.current.textSecondary()
            }
            // The when covers every ZalbeBexStatus, so adding a status without a color will not
            // compile.
            val buttonColor: Color = when (field.formDropdownState) {
                ZalbeBexStatus.Inactive -> ThemeLocals.colors.current.textPrimary()
                ZalbeBexStatus.Active -> ThemeLocals.colors.current.activeColor()
                ZalbeBexStatus.Error -> ThemeLocals.colors.current.errorColor()
            }

            // This local modifier shadows the parameter, so the caller's modifier applies only to
            // the outer Column.
            val modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .padding(ThemeLocals.spacings.current.contentPadding())

            // Keyed on both the callback and the field, so the same lambda is reused while neither
            // changes.
            val clickListener = remember(onDropdownButtonClicked, field) {
                { ->
                    onDropdownButtonClicked(field)
                }
            }
            TonalButton(
                onClick = clickListener,
                modifier = modifier,
                enabled = enabled,
                color = buttonColor,
                content = { renderDropdownText(text, color) }
            )
        }

        // This runs only when the selection changes, so onSelectionChange fires once per value.
        // A selection equal to the placeholder is treated as no choice.
        if (!selectedOption.isNullOrEmpty() && selectedOption != placeholderText) {
            // Here updateFieldSelection runs after onSelectionChange has already been told about
            // the new value.
            LaunchedEffect(selectedOption) {
                onSelectionChange(selectedOption)
                updateFieldSelection(field, onValidationMessageChange, answerState,
                    errorMessage, field.selectedItem, validationMessage)
            }
        }
        // Nothing is drawn while the message is null.
        errorMessage.value?.let { ErrorMessage(it, answerState.value) }
    }
}

/**
 * The label takes all width left over by the chevron and is cut to one line with an ellipsis, so a
 * long choice never pushes the icon out.
 */
@Composable
@JvmName("renderDropdownText")
fun renderDropdownText(
    zalbeBexDropdownText: String,
    color: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = zalbeBexDropdownText,
            modifier = Modifier.weight(1f, fill = true),
            color = color,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = ThemeLocals.typography.current.headlineLarge()
        )
        Icon(
            painter = painterResource(id = R.drawable.chevron_right_29),
            contentDescription = "",
            modifier = Modifier
                .padding(start = ThemeLocals.spacings.current.itemSpacing())
        )
    }
}

// Checks the selected option against the expected answer and updates the answer state and shown message.
fun updateFieldSelection(
    field: ZalbeBexFormDropdownViewData,
    onValidationMessageChange: (String) -> Unit,
    answerState: MutableState<AnswerState>,
    errorMessage: MutableState<String?>,
    newSelectedOption: String?,
    validationMessage: String?,
) {
    // A non-empty validation message takes priority over any selection and resets the state to
    // Required. An empty selection does the same, and then a null validationMessage clears the
    // shown text.
    if (!validationMessage.isNullOrEmpty() || newSelectedOption.isNullOrEmpty()) {
        answerState.value = AnswerState.Required
        errorMessage.value = validationMessage
    } else {
        val answerCheckViewData = field.answerCheckViewData
        // Example: if the answer is "B" and the selection is "B", the state becomes CorrectAnswer,
        // correctMessage is shown and "" clears the outer message. With no answerCheckViewData, a
        // non-empty selection never matches, so it falls to WrongAnswer with a null message.
        if (newSelectedOption == answerCheckViewData?.answer) {
            errorMessage.value = answerCheckViewData?.correctMessage
            answerState.value = AnswerState.CorrectAnswer
            onValidationMessageChange("")
        } else {
            answerState.value = AnswerState.WrongAnswer
            errorMessage.value = answerCheckViewData?.incorrectMessage
            // Only required fields pass the incorrect message outward. A null message is passed as
            // "".
            if (field.isRequired) onValidationMessageChange(errorMessage.value ?: "")
        }
    }
}
