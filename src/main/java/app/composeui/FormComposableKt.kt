/*
 * Renders a server-described form in Jetpack Compose and collects its answers for sending.
 * FormContent holds two pieces of state keyed to the form id: the answers map and the set of field
 * names that show a validation message. It passes callbacks down to FormFieldList, which picks one
 * input composable per field type, and each input reports its answer and its message back up into
 * that state. The submission state in the view data decides whether fields are enabled, what the
 * send button shows, and whether the fields are replaced by a thank-you box or followed by an
 * error text. An expired notification replaces the whole form with a centered header.
 */
package app.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.material3.Checkbox
import app.ui.components.CampaignInfo as ButtonState
import app.ui.components.RetryButton
import app.zalbebex.DropdownStyle
import app.zalbebex.ExpiredNotificationModel as CampaignInfo
import app.theme5.AppTheme
import app.zalbebex.ZalbeBexFormAnswer
import com.eldevex.albertheijn.R
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexFormEmailViewData
import ixnobex.ZalbeBexFormTelephoneViewData
import ixnobex.ZalbeBexFormTermsViewData
import ixnobex.ZalbeBexFormTextAreaViewData
import ixnobex.ZalbeBexFormTextFieldViewData
import ixnobex.ZalbeBexFormUploadViewData
import ixnobex.ZalbeBexFormViewData
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexFormState
import ixnobex.ZalbeBexFormState as FormSubmissionState
import app.label.text.ResourceString as StringResourceText
import ui.html.HtmlContent

@Composable
internal fun FormContent(
    modifier: Modifier,
    viewData: ZalbeBexFormViewData2,
    onFormShown: (lineItemId: String?, formId: String) -> Unit,
    onFormSubmissionClicked: (
        lineItemId: String,
        buttonText: String,
        formId: String,
        submitUrl: String?,
        answers: Map<String, ZalbeBexFormAnswer>,
    ) -> Unit,
    allRequiredFieldsAreFilled: (formId: String, answers: Map<String, ZalbeBexFormAnswer>) -> Boolean,
    onLinkClicked: (String) -> Unit,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    onUploadButtonClicked: (ZalbeBexFormUploadViewData) -> Unit,
    onDropdownButtonClicked: (ZalbeBexFormDropdownViewData) -> Unit,
    onDeleteClicked: (ZalbeBexFormUploadViewData, String) -> Unit,
) {
    // The answers given so far, keyed by field name (what the form is sent with), and the fields
    // that show a validation message (a non-empty message blocks the send button).
    val answers = remember(viewData.formId) { mutableStateOf(emptyMap<String, ZalbeBexFormAnswer>()) }
    // Like answers, this set is reset only when formId changes, so a new viewData for the same
    // form, such as one carrying a new submission state, keeps both the answers and the flagged
    // fields.
    val invalidFields = remember(viewData.formId) { mutableStateOf(emptySet<String>()) }
    // Fields are disabled only while a submission is loading. They are enabled again in every
    // other button state, including Error.
    val submissionState = viewData.submissionState
    val fieldsEnabled = submissionState !is ZalbeBexFormState.Loading
    // The button counts as ready only when the caller's required-field check passes and no field
    // shows a validation message (FilterPredicate).
    val requiredFieldsFilled by remember(viewData) {
        // Because answers.value and invalidFields.value are read inside derivedStateOf, the result
        // updates whenever either changes. The remember key is viewData, so the
        // allRequiredFieldsAreFilled lambda captured first is kept until viewData itself changes.
        derivedStateOf {
            allRequiredFieldsAreFilled(viewData.formId, answers.value) && invalidFields.value.isEmpty()
        }
    }
    // While the fields are not ready, the button is forced to Disabled whatever the submission
    // state is. Once they are ready, the state from the submission flow is used as is.
    val buttonState = if (requiredFieldsFilled || submissionState is ZalbeBexFormState.Loading) {
        submissionState.model
    } else {
        ButtonState.Disabled(StringResourceText(2131952925, null))
    }
    // The label is taken from the submission state and sent along with the answers.
    val buttonText = (submissionState.model as? app.ui.components.ContextProvider)?.getContext()
        ?.resolve(LocalContext.current.resources).orEmpty()
    // buttonText is an empty string when the model is not a ContextProvider or has no context.
    Column(modifier = modifier) {
        // With a notification only the header is shown and the form is skipped
        viewData.expiredNotification?.let {
            FormHeader(
                modifier = modifier,
                campaignInfo = it
            )
            // Column is inline, so this return leaves FormContent itself. No title, fields or
            // button are drawn, the LaunchedEffect at the end is never reached, and onFormShown is
            // not called for an expired form.
            return
        }
        viewData.title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(
                    start = LocalSpacing.current.large,
                    top = LocalSpacing.current.medium,
                    end = LocalSpacing.current.large,
                    bottom = 0.dp
                ),
                color = LocalColors.current.onSurface,
                style = LocalTypography.current.headlineSmall,
            )
        }
        // The description is HTML, and links tapped in it go to onLinkClicked.
        viewData.description?.let { HtmlContent(html = it, onLinkClicked = onLinkClicked) }
        // FormReady replaces the fields and the button with a success box built from
        // successConfirmation and successThankYou; the answers state still exists but is no longer
        // shown.
        if (submissionState is FormSubmissionState.FormReady) {
            LabeledText(
                title = viewData.successConfirmation,
                text = viewData.successThankYou,
                onLinkClicked = onLinkClicked
            )
        } else {
            // Answers are merged with map plus, so a later answer for the same name replaces the
            // earlier one. A new map is assigned each time, which is what lets derivedStateOf see
            // the change. A null or empty message removes the name from the set and any other text
            // adds it; because it is a set, repeated reports for one field count once.
            FormFieldList(
                fields = viewData.fields,
                onAnswerChanged = { name, answer -> answers.value = answers.value + (name to answer) },
                onLinkClicked = onLinkClicked,
                onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                onPlayYoutubeClicked = onPlayYoutubeClicked,
                onCookieConsentClicked = onCookieConsentClicked,
                fieldsEnabled = fieldsEnabled,
                onValidationMessageChanged = { name, message ->
                    invalidFields.value = if (message.isNullOrEmpty()) invalidFields.value - name else invalidFields.value + name
                },
                onUploadButtonClicked = onUploadButtonClicked,
                onDropdownButtonClicked = onDropdownButtonClicked,
                onDeleteClicked = onDeleteClicked
            )
            // A first send and a retry call the same handler with the form, label and current
            // answers (ItemUpdateAction, ItemRemoveAction).
            val send = {
                onFormSubmissionClicked(viewData.title.orEmpty(), buttonText, viewData.formId, viewData.action, answers.value)
            }
            // The form's title goes as the first argument to onFormSubmissionClicked and action as
            // submitUrl. answers.value is read when the lambda runs, so each tap sends the answers
            // as they are at that moment.
            RetryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalSpacing.current.large,
                        top = LocalSpacing.current.large,
                        end = LocalSpacing.current.large,
                        bottom = 0.dp
                    ),
                onClick = send,
                onRetryClicked = send,
                viewData = buttonState,
            )
        }
        // The error text is drawn below the button, and the fields are already enabled again
        // because only Loading disables them.
        if (submissionState is ZalbeBexFormState.Error) {
            ResourceText(resource = submissionState.errorMessage)
        }
        // Keyed on viewData.formId, so onFormShown runs once when the form first appears
        // (FormSubmitCoroutine: the form's title and id).
        LaunchedEffect(viewData.formId) {
            // The title, which may be null, is passed as the lineItemId argument.
            onFormShown(viewData.title, viewData.formId)
        }
    }
}

@Composable
internal fun FormHeader(
    modifier: Modifier,
    campaignInfo: CampaignInfo
) {
    val title = campaignInfo.title
    val description = campaignInfo.description
    // Title and description are centered. FormContent passes this function the same modifier it
    // gave its own Column, so that modifier is applied at both levels.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(
                start = AppTheme.spacing.large,
                top = AppTheme.spacing.medium,
                end = AppTheme.spacing.large,
                bottom = 0.dp
            ),
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleLarge,
        )
        Text(
            text = description,
            modifier = Modifier.padding(
                start = AppTheme.spacing.large,
                top = AppTheme.spacing.small,
                end = AppTheme.spacing.large,
                bottom = AppTheme.spacing.medium
            ),
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium,
        )
    }
}

@Composable
internal fun FormFieldList(
    modifier: Modifier = Modifier,
    fields: List<ZalbeBexFormViewData>?,
    onAnswerChanged: (String, ZalbeBexFormAnswer) -> Unit,
    onLinkClicked: (String) -> Unit,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    fieldsEnabled: Boolean,
    onValidationMessageChanged: (String, String?) -> Unit,
    onUploadButtonClicked: (ZalbeBexFormUploadViewData) -> Unit,
    onDropdownButtonClicked: (ZalbeBexFormDropdownViewData) -> Unit,
    onDeleteClicked: (ZalbeBexFormUploadViewData, String) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // stringResource may only be called during composition, so the upload message is resolved
        // here, before the loop. The onValidityChange lambda that uses it runs later, outside
        // composition. A valid upload reports null, which clears the field's entry in
        // FormContent's set, and an invalid one reports this message.
        val invalidUploadMessage = stringResource(R.string.required_field_error)
        // A null field list draws an empty column.
        fields?.let {
            for (field in it) {
                // Each field gets its own message callback bound to its name, so FormContent
                // tracks validation per field name.
                val onMessage: (String?) -> Unit = { message -> onValidationMessageChanged(field.name, message) }
                // Email and telephone fields get a pattern check with no length cap
                // (Int.MAX_VALUE). A text area gets no pattern, its maxLength and a 170 dp minimum
                // height. A plain text field gets both its pattern and its maxLength.
                when (field) {
                    is ZalbeBexFormEmailViewData -> FormTextInput(
                        field.name, field.title, field.description, field.media, field.placeholder, field.errorMessage,
                        field.pattern, Int.MAX_VALUE, KeyboardType.Email, fieldsEnabled, onAnswerChanged, onMessage,
                        onPlaySelnoRixVideo, onPlayYoutubeClicked, onCookieConsentClicked,
                    )
                    is ZalbeBexFormTelephoneViewData -> FormTextInput(
                        field.name, field.title, field.description, field.media, field.placeholder, field.errorMessage,
                        field.pattern, Int.MAX_VALUE, KeyboardType.Phone, fieldsEnabled, onAnswerChanged, onMessage,
                        onPlaySelnoRixVideo, onPlayYoutubeClicked, onCookieConsentClicked,
                    )
                    is ZalbeBexFormTextAreaViewData -> FormTextInput(
                        field.name, field.title, field.description, field.media, field.placeholder, field.errorMessage,
                        null, field.maxLength, KeyboardType.Text, fieldsEnabled, onAnswerChanged, onMessage,
                        onPlaySelnoRixVideo, onPlayYoutubeClicked, onCookieConsentClicked, minHeight = 170.dp,
                    )
                    is ZalbeBexFormTextFieldViewData -> FormTextInput(
                        field.name, field.title, field.description, field.media, field.placeholder, field.errorMessage,
                        field.pattern, field.maxLength, KeyboardType.Text, fieldsEnabled, onAnswerChanged, onMessage,
                        onPlaySelnoRixVideo, onPlayYoutubeClicked, onCookieConsentClicked,
                    )
                    is ZalbeBexFormDropdownViewData -> {
                        // A dropdown selection is stored as a text answer, the same shape as typed
                        // text.
                        val onSelection: (String) -> Unit = { value ->
                            onAnswerChanged(field.name, ZalbeBexFormAnswer.ZalbeBexFormTextInput(value))
                        }
                        when (field.renderType) {
                            // fieldsEnabled is passed as isAdult.
                            DropdownStyle.RADIO_BUTTONS -> FieldContent(
                                modifier = Modifier,
                                field = field,
                                onSelectionChange = onSelection,
                                onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                                onPlayYoutubeClicked = onPlayYoutubeClicked,
                                onCookieConsentClicked = onCookieConsentClicked,
                                isAdult = fieldsEnabled,
                                onValidationMessageChange = onMessage,
                            )
                            // Opening the dropdown is left to the caller through
                            // onDropdownButtonClicked, and the chosen value comes back through
                            // onSelection.
                            DropdownStyle.DROPDOWN -> renderFormField(
                                field = field,
                                enabled = fieldsEnabled,
                                onDropdownButtonClicked = onDropdownButtonClicked,
                                onSelectionChange = onSelection,
                                onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                                onPlayYoutubeClicked = onPlayYoutubeClicked,
                                onCookieConsentClicked = onCookieConsentClicked,
                                onValidationMessageChange = onMessage,
                            )
                            // UNKNOWN draws nothing and reports neither an answer nor a validation
                            // message for the field.
                            DropdownStyle.UNKNOWN -> Unit
                        }
                    }
                    is ZalbeBexFormTermsViewData -> FormTermsCheckbox(
                        viewData = field,
                        enabled = fieldsEnabled,
                        onCheckedChange = { checked ->
                            onAnswerChanged(field.name, ZalbeBexFormAnswer.ZalbeBexFormCheckboxInput(checked))
                        },
                        onLinkClicked = onLinkClicked,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onCookieConsentClicked = onCookieConsentClicked,
                    )
                    is ZalbeBexFormUploadViewData -> uploadForm(
                        viewData = field,
                        media = field.media,
                        onUploadButtonClicked = onUploadButtonClicked,
                        onDeleteClicked = onDeleteClicked,
                        errorMessage = field.errorMessage,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onCookieConsentClicked = onCookieConsentClicked,
                        onValidityChange = { isValid -> onMessage(if (isValid) null else invalidUploadMessage) },
                        onValueChange = AttachedFilesAdapter(onAnswerChanged, field),
                    )
                }
            }
        }
    }
}

/**
 * A text input of the form: its text is the field's answer. A field with a pattern shows its
 * message (the field's error, else the required-field error) while the text does not match.
 */
@Composable
internal fun FormTextInput(
    name: String,
    title: String?,
    description: String?,
    media: ixnobex.ZalbeBexMarker?,
    placeholder: String?,
    errorMessage: Int?,
    pattern: String?,
    maxLength: Int,
    keyboardType: KeyboardType,
    enabled: Boolean,
    onAnswerChanged: (String, ZalbeBexFormAnswer) -> Unit,
    onValidationMessageChange: (String?) -> Unit,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    minHeight: androidx.compose.ui.unit.Dp? = null,
) {
    // The regex is built once per pattern, and a null or empty pattern means no check at all.
    val regex = remember(pattern) { pattern?.takeIf { it.isNotEmpty() }?.let { Regex(it) } }
    // Keyed on name, so a different field starts without a failed flag.
    val patternFailed = remember(name) { mutableStateOf(false) }
    val fieldError = errorMessage?.let { stringResource(it) }
    // If the pattern failed, the field's own error is used, or the required-field error when the
    // field has none. If it did not fail, the field's own error is passed as is. Example:
    // errorMessage is null and the text fails, giving required_field_error; errorMessage is set,
    // giving its string whether or not the text fails.
    val validationMessage = if (patternFailed.value) fieldError ?: stringResource(R.string.required_field_error) else fieldError
    // The pattern is checked before the answer is reported, and the answer is reported even when
    // the check fails. Empty text never fails, and matches needs the whole text to fit. Example
    // with pattern [0-9]+: "12" passes, "12a" fails, "" passes. useInputChangeEffect is switched
    // off while the check fails.
    FormTextField(
        label = title,
        description = description,
        marker = media,
        placeholder = placeholder,
        dpValue = minHeight,
        trailingContent = null,
        maxLength = maxLength,
        onInputChange = { text ->
            patternFailed.value = regex != null && text.isNotEmpty() && !regex.matches(text)
            onAnswerChanged(name, ZalbeBexFormAnswer.ZalbeBexFormTextInput(text))
        },
        fallbackResId = null,
        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
        onPlayYoutubeClicked = onPlayYoutubeClicked,
        onCookieConsentClicked = onCookieConsentClicked,
        enabled = enabled,
        useInputChangeEffect = !patternFailed.value,
        validationMessage = validationMessage,
        onValidationMessageChange = onValidationMessageChange,
    )
}

/**
 * The terms field: a check box with the field's title, its terms link and description; the
 * check state is the field's answer.
 */
@Composable
internal fun FormTermsCheckbox(
    viewData: ZalbeBexFormTermsViewData,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClicked: (String) -> Unit,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
) {
    // rememberSaveable keeps the check state across activity recreation, keyed by the field name;
    // it starts unchecked.
    val checked = rememberSaveable(viewData.name) { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = LocalSpacing.current.medium)) {
        // Media is drawn when present, and the description only when it is non-empty.
        viewData.media?.let { renderMedia(it, onPlaySelnoRixVideo, onPlayYoutubeClicked, onCookieConsentClicked) }
        viewData.description?.takeIf { it.isNotEmpty() }?.let { HtmlContent(html = it, onLinkClicked = onLinkClicked) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The local state is set before the callback, so the box updates at once; the answer
            // is a checkbox input holding the Boolean.
            Checkbox(
                checked = checked.value,
                onCheckedChange = { value ->
                    checked.value = value
                    onCheckedChange(value)
                },
                enabled = enabled,
            )
            Column {
                viewData.title?.let { Text(text = it, color = LocalColors.current.onSurface, style = LocalTypography.current.bodyMedium) }
                // Copying the URL to a local val lets the null check smart-cast it to String
                // inside the click lambda.
                val linkUrl = viewData.linkUrl
                // The link is shown only when both its title and its URL are non-empty.
                if (!viewData.linkTitle.isNullOrEmpty() && !linkUrl.isNullOrEmpty()) {
                    Text(
                        text = viewData.linkTitle,
                        modifier = Modifier.clickable { onLinkClicked(linkUrl) },
                        color = LocalColors.current.primary,
                        style = LocalTypography.current.bodyMedium,
                    )
                }
            }
        }
        // The field's error is shown whenever it is set, whatever the check state.
        viewData.errorMessage?.let { ErrorMessage(stringResource(it)) }
    }
}

@Composable
internal fun ResourceText(
    modifier: Modifier = Modifier,
    resource: Int,
) {
    // The resolved string is drawn in the error color with an extra-large top gap; FormContent
    // uses it for the submission error.
    val stringResource = stringResource(resource)
    val textColor = LocalColors.current.error
    Text(
        text = stringResource,
        modifier = modifier.padding(
            start = LocalSpacing.current.large,
            top = LocalSpacing.current.extraLarge,
            end = LocalSpacing.current.large,
            bottom = 0.dp
        ),
        color = textColor,
        style = LocalTypography.current.bodySmall,
    )
}

@Composable
internal fun LabeledText(
    modifier: Modifier = Modifier,
    title: String?,
    text: String?,
    onLinkClicked: (String) -> Unit,
) {
    // Modifier order matters here. The first padding is a margin outside the box, clip and
    // background make the rounded tinted box, and the second padding spaces the content inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(LocalSpacing.current.large)
            .clip(RoundedCornerShape(LocalSpacing.current.small))
            .background(LocalColors.current.surfaceVariant)
            .padding(LocalSpacing.current.large)
    ) {
        // The title row is drawn only when a title is given; with both title and text null, an
        // empty box remains.
        title?.let {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image has a null contentDescription, so accessibility services skip it.
                Image(painter = painterResource(2131231824), contentDescription = null)
                Text(
                    text = it,
                    modifier = Modifier.padding(start = LocalSpacing.current.small),
                    color = LocalColors.current.onSurface,
                    style = LocalTypography.current.titleMedium,
                )
            }
        }
        // The body is HTML, and its links go to onLinkClicked.
        text?.let { HtmlContent(html = it, onLinkClicked = onLinkClicked) }
    }
}
