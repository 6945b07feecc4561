/*
 * Renders a labelled form text input with an optional description, a media marker and an error
 * line below the field. Accepted edits are stored in saved state and passed to onInputChange.
 * After a 300 ms pause they are run through normalizedInput, and the result is both reported
 * through onValidationMessageChange and kept locally. Edits longer than maxLength are dropped and
 * raise a two-second flag that swaps the error line to a length-limit message. Whatever error text
 * is shown also marks the field as in error.
 */
package app.composeui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.ui.components.TextField
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme3.ThemeLocals.colors as AppColors
import app.ui.theme3.ThemeLocals.spacing as AppSpacing
import app.ui.theme3.LocalTypography as TextStyles
import validation.normalizedInput
import ixnobex.ZalbeBexMarker

@Composable
fun FormTextField(
    modifier: Modifier = Modifier,
    label: String?,
    description: String?,
    marker: ZalbeBexMarker?,
    placeholder: String?,
    dpValue: Dp? = null,
    trailingContent: (@Composable (focused: Boolean, onClear: () -> Unit) -> Unit)?,
    maxLength: Int = Int.MAX_VALUE,
    onInputChange: (String) -> Unit,
    fallbackResId: Int?,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    enabled: Boolean,
    useInputChangeEffect: Boolean,
    validationMessage: String?,
    onValidationMessageChange: (String) -> Unit,
) {
    // Null until the first accepted edit, so no validation runs for a field the user has not
    // touched; the field itself shows an empty string meanwhile.
    val input = rememberSaveable { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val validationResult = rememberSaveable { mutableStateOf<String?>(null) }
    // Set when an edit exceeds maxLength and cleared two seconds later by the effect below.
    val resetField = rememberSaveable { mutableStateOf(false) }
    // Without a fallbackResId the length flag has no effect on the shown text, so the validation
    // result stays visible.
    val labelTextCalculation = remember(resetField, context, maxLength, validationResult, fallbackResId) {
        {
            // While the length limit was hit, show the limit message instead of the validation result
            if (resetField.value && fallbackResId != null) {
                context.getString(fallbackResId, maxLength)
            } else {
                validationResult.value
            }
        }
    }
    // A null result becomes an empty string, and only a non-empty text turns on isError and the
    // ErrorMessage below.
    val labelText = derivedStateOf(labelTextCalculation).value ?: ""

    // Keyed on the flag, so each rise starts a new timer; for example, with maxLength 10 an
    // 11-character edit shows the limit message for 2000 ms, then the validation result returns.
    LaunchedEffect(resetField.value) {
        if (resetField.value) {
            scope.launch {
                delay(2000)
                resetField.value = false
            }
        }
    }
    val currentInput = input.value
    if (currentInput != null) {
        // Keyed on the text, so a newer edit cancels the pending effect and validation runs only
        // once typing has paused for 300 ms.
        LaunchedEffect(currentInput) {
            run {
                delay(300)
                val result = currentInput.normalizedInput(
                    context = context,
                    validationMessage = validationMessage,
                    useInputChangeEffect = useInputChangeEffect
                )
                onValidationMessageChange(result)
                validationResult.value = result
            }
        }
    }

    Column(modifier) {
        if (!label.isNullOrEmpty()) Text(
            label,
            modifier = Modifier.padding(
                start = AppSpacing.current.medium,
                top = AppSpacing.current.xSmall,
                end = AppSpacing.current.medium
            ),
            color = AppColors.current.textPrimary,
            style = TextStyles.current.labelLarge
        )

        if (!description.isNullOrEmpty()) Text(
            description,
            modifier = Modifier.padding(
                start = AppSpacing.current.medium,
                top = AppSpacing.current.small,
                end = AppSpacing.current.medium
            ),
            color = AppColors.current.textPrimary,
            style = TextStyles.current.bodyMedium
        )

        // Media controls appear only when a marker is given; the three playback and consent
        // callbacks are passed straight through.
        marker?.let {
            renderMedia(
                it,
                onPlaySelnoRixVideo,
                onPlayYoutubeClicked,
                onCookieConsentClicked
            )
        }

        // Rejected edits leave input unchanged and never reach onInputChange, so the caller sees
        // only text within maxLength.
        val onValueChange = remember(input, maxLength, resetField, onInputChange) {
            { text: String ->
                if (text.length <= maxLength) {
                    input.value = text
                    onInputChange(text)
                } else {
                    resetField.value = true
                }
            }
        }
        TextField(
            modifier = Modifier.padding(
                start = AppSpacing.current.medium,
                top = AppSpacing.current.medium,
                end = AppSpacing.current.medium,
                bottom = AppSpacing.current.small
            ),
            value = input.value ?: "",
            placeholder = placeholder ?: "",
            enabled = enabled,
            singleLine = dpValue == null,
            height = dpValue,
            trailingIcon = trailingContent,
            maxLength = maxLength,
            isError = labelText.isNotEmpty(),
            onValueChange = onValueChange
        )
        if (labelText.isNotEmpty()) {
            ErrorMessage(labelText)
        }
    }
}
