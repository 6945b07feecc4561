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
import app.ui.components.CampaignInfo
import app.ui.components.RetryButton
import campaign.CampaignInfo
import campaign.DropdownDisplayType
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
import flexpageform.FormSubmissionState
import html.HtmlContent
import submission.OnSendButtonClicked
import app.theme5.AppTheme
import theme.LocalButtonTheme
import uitext.StringResourceText

@Composable
internal fun FormContent(
    modifier: Modifier,
    viewData: ZalbeBexFormViewData2,
    onFormShown: suspend (ZalbeBexFormViewData2) -> Unit,
    onFormSubmissionClicked: OnSendButtonClicked,
    allRequiredFieldsAreFilled: (List<ZalbeBexFormViewData>?, Map<ZalbeBexFormViewData, Any?>) -> Boolean,
    onLinkClicked: (String) -> Unit,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    onUploadButtonClicked: (ZalbeBexFormUploadViewData) -> Unit,
    onDropdownButtonClicked: (ZalbeBexFormDropdownViewData) -> Unit,
    onDeleteClicked: (ZalbeBexFormUploadViewData, String) -> Unit,
) {
    // Entered values are kept per field view data and survive recomposition. Each field maps to
    // its last reported value.
    val fieldValues = rememberSaveable { mutableStateOf(emptyMap<ZalbeBexFormViewData, Any?>()) }
    // Validity is tracked separately from values. A field is listed only after it has called
    // onValidityChanged at least once.
    val fieldValidity = rememberSaveable { mutableStateOf(emptyMap<ZalbeBexFormViewData, Boolean>()) }
    // Fields are disabled only while a submission is loading. They are enabled again in every
    // other button state, including Failed.
    val fieldsEnabled by remember(viewData.submissionState) {
        derivedStateOf { viewData.submissionState.buttonState !is CampaignInfo.Loading }
    }
    // The button counts as ready only when the caller's required-field check passes and every
    // validity value reported so far is true. A field that never reported validity does not block
    // it, because all() on an empty map is true.
    val requiredFieldsFilled by remember(fieldValues) {
        derivedStateOf {
            allRequiredFieldsAreFilled(viewData.fields, fieldValues.value) && fieldValidity.value.values.all { it }
        }
    }
    val submissionState = viewData.submissionState
    // While the fields are not ready, the button is forced to Disabled whatever the submission
    // state is. Once they are ready, the state from the submission flow is used as is, including
    // Loading and Failed.
    val buttonState = if (requiredFieldsFilled) {
        submissionState.buttonState
    } else {
        CampaignInfo.Disabled(StringResourceText(2131952925, null))
    }
    // The label is taken from the submission state, not from the possibly overridden buttonState
    // above. Loading yields an empty string. The label is sent along with the field values when
    // the form is submitted.
    val buttonText = when (val state = submissionState.buttonState) {
        is CampaignInfo.Loading -> ""
        is CampaignInfo.Enabled -> state.text.asString(LocalContext.current.resources)
        is CampaignInfo.Disabled -> state.text.asString(LocalContext.current.resources)
        is CampaignInfo.Failed -> state.text.asString(LocalContext.current.resources)
    }
    Column(modifier = modifier) {
        // With a notification only the header is shown and the form is skipped
        viewData.expiredNotification?.let {
            // The header takes the caller's modifier, so it lines up with the rest of the form
            // content.
            FormHeader(
                modifier = modifier,
                campaignInfo = it
            )
            // This return leaves FormContent from inside the Column, so for an expired campaign
            // only the header is drawn and the LaunchedEffect below never runs. onFormShown is
            // therefore not called for expired forms.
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
        // The description is rendered as HTML, so links in it go to onLinkClicked like other form
        // links.
        viewData.description?.let { HtmlContent(text = it, onLinkClicked = onLinkClicked) }
        // In the FormReady state the success panel replaces both the field list and the send
        // button.
        if (submissionState is FormSubmissionState.FormReady) {
            LabeledText(
                title = viewData.successTitle,
                text = viewData.successText,
                onLinkClicked = onLinkClicked
            )
        } else {
            FormFieldList(
                fields = viewData.fields,
                onValueChanged = { field, value -> fieldValues.value = fieldValues.value + (field to value) },
                onLinkClicked = onLinkClicked,
                onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                onPlayYoutubeClicked = onPlayYoutubeClicked,
                onCookieConsentClicked = onCookieConsentClicked,
                fieldsEnabled = fieldsEnabled,
                onValidityChanged = { field, isValid ->
                    fieldValidity.value = fieldValidity.value + (field to isValid)
                },
                onUploadButtonClicked = onUploadButtonClicked,
                onDropdownButtonClicked = onDropdownButtonClicked,
                onDeleteClicked = onDeleteClicked
            )
            // A first send and a retry call the same handler with the same view data, label and
            // current values.
            RetryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalSpacing.current.large,
                        top = LocalSpacing.current.large,
                        end = LocalSpacing.current.large,
                        bottom = 0.dp
                    ),
                onClick = { onFormSubmissionClicked.onSendButtonClicked(viewData, buttonText, fieldValues.value) },
                onRetryClick = { onFormSubmissionClicked.onSendButtonClicked(viewData, buttonText, fieldValues.value) },
                color = LocalButtonTheme.current.color,
                state = buttonState,
            )
        }
        // The error text is drawn below the button rather than in place of it, so the user can
        // still retry.
        if (submissionState is FormSubmissionState.FormError) {
            ResourceText(resource = submissionState.errorMessage)
        }
        // Keyed on viewData, so onFormShown runs once when the form first appears and again
        // whenever a different viewData is passed in. It does not run on plain recompositions.
        LaunchedEffect(viewData) {
            onFormShown(viewData)
        }
    }
}

@Composable
internal fun FormHeader(
    modifier: Modifier,
    campaignInfo: CampaignInfo
) {
    // Both texts are drawn even when they are empty, centred under each other, so the header keeps
    // its layout.
    val title = campaignInfo.title
    val description = campaignInfo.description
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
    onValueChanged: (ZalbeBexFormViewData, Any?) -> Unit,
    onLinkClicked: (String) -> Unit,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    fieldsEnabled: Boolean,
    onValidityChanged: (ZalbeBexFormViewData, Boolean) -> Unit,
    onUploadButtonClicked: (ZalbeBexFormUploadViewData) -> Unit,
    onDropdownButtonClicked: (ZalbeBexFormDropdownViewData) -> Unit,
    onDeleteClicked: (ZalbeBexFormUploadViewData, String) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // A null field list renders an empty column, and only the callback decides whether the
        // form counts as filled.
        fields?.let {
            for (field in it) {
                // There is no else branch, so a field type not listed here renders nothing and
                // never reports a value or validity.
                when(field) {
                    is ZalbeBexFormEmailViewData -> FormTextField(
                        label = field.label,
                        hint = field.hint,
                        value = field.value,
                        isRequired = field.isRequired,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        onValueChange = { value -> onValueChanged(field, value) },
                        description = field.description,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onCookieConsentClicked = onCookieConsentClicked,
                        enabled = fieldsEnabled,
                        errorText = field.errorText,
                        validationRegex = field.validationRegex,
                        onValidityChange = { isValid -> onValidityChanged(field, isValid) },
                    )
                    is ZalbeBexFormTelephoneViewData -> FormTextField(
                        label = field.label,
                        hint = field.hint,
                        value = field.value,
                        isRequired = field.isRequired,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        onValueChange = { value -> onValueChanged(field, value) },
                        description = field.description,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onCookieConsentClicked = onCookieConsentClicked,
                        enabled = fieldsEnabled,
                        errorText = field.errorText,
                        validationRegex = field.validationRegex,
                        onValidityChange = { isValid -> onValidityChanged(field, isValid) },
                    )
                    is ZalbeBexFormTextAreaViewData -> FormTextField(
                        label = field.label,
                        hint = field.hint,
                        value = field.value,
                        isRequired = field.isRequired,
                        minHeight = 170.dp,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        maxLength = field.maxLength,
                        onValueChange = { value -> onValueChanged(field, value) },
                        description = field.description,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onCookieConsentClicked = onCookieConsentClicked,
                        enabled = fieldsEnabled,
                        errorText = field.errorText,
                        validationRegex = null,
                        onValidityChange = { isValid -> onValidityChanged(field, isValid) },
                    )
                    is ZalbeBexFormTextFieldViewData -> FormTextField(
                        label = field.label,
                        hint = field.hint,
                        value = field.value,
                        isRequired = field.isRequired,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        maxLength = field.maxLength,
                        onValueChange = { value -> onValueChanged(field, value) },
                        description = field.description,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onCookieConsentClicked = onCookieConsentClicked,
                        enabled = fieldsEnabled,
                        errorText = field.errorText,
                        validationRegex = field.validationRegex,
                        onValidityChange = { isValid -> onValidityChanged(field, isValid) },
                    )
                    is ZalbeBexFormDropdownViewData -> {
                        val displayType = field.displayType
                        // Only RADIO_BUTTONS and DROPDOWN are drawn. Any other display type leaves
                        // the field out entirely.
                        if (displayType == DropdownDisplayType.RADIO_BUTTONS) {
                            FormRadioButtonGroup(
                                viewData = field,
                                onValueChange = { value -> onValueChanged(field, value) },
                                onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                                onPlayYoutubeClicked = onPlayYoutubeClicked,
                                onCookieConsentClicked = onCookieConsentClicked,
                                enabled = fieldsEnabled,
                                onValidityChange = { isValid -> onValidityChanged(field, isValid) },
                            )
                        } else if (displayType == DropdownDisplayType.DROPDOWN) {
                            FormDropdown(
                                viewData = field,
                                enabled = fieldsEnabled,
                                onDropdownButtonClicked = onDropdownButtonClicked,
                                onValueChange = { value -> onValueChanged(field, value) },
                                onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                                onPlayYoutubeClicked = onPlayYoutubeClicked,
                                onCookieConsentClicked = onCookieConsentClicked,
                                onValidityChange = { isValid -> onValidityChanged(field, isValid) },
                            )
                        }
                    }
                    is ZalbeBexFormTermsViewData -> FormTermsCheckbox(
                        label = field.label,
                        value = field.value,
                        hint = field.hint,
                        errorText = field.errorText,
                        enabled = fieldsEnabled,
                        onCheckedChange = { checked -> onValueChanged(field, checked) },
                        onLinkClicked = onLinkClicked,
                        termsText = field.termsText,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onCookieConsentClicked = onCookieConsentClicked,
                    )
                    is ZalbeBexFormUploadViewData -> FormUpload(
                        viewData = field,
                        uploadConfig = field.uploadConfig,
                        onUploadButtonClicked = onUploadButtonClicked,
                        onDeleteClicked = onDeleteClicked,
                        description = field.description,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        onPlayYoutubeClicked = onPlayYoutubeClicked,
                        onCookieConsentClicked = onCookieConsentClicked,
                        onValidityChange = { isValid -> onValidityChanged(field, isValid) },
                        onValueChange = { fileName, file -> onValueChanged(field, fileName to file) },
                    )
                }
            }
        }
    }
}

@Composable
internal fun ResourceText(
    modifier: Modifier = Modifier,
    resource: Int,
) {
    // The message is resolved from a string resource id and always drawn in the theme's error
    // colour.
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
    // The first padding is an outer margin applied before clipping and background. The second
    // padding insets the content inside the rounded surface.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(LocalSpacing.current.large)
            .clip(RoundedCornerShape(LocalSpacing.current.small))
            .background(LocalColors.current.surfaceVariant)
            .padding(LocalSpacing.current.large)
    ) {
        // With no title, the icon row is skipped too, so the icon is shown only next to a title.
        title?.let {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, so it has no content description and accessibility
                // services skip it.
                Image(painter = painterResource(2131231824), contentDescription = null)
                Text(
                    text = it,
                    modifier = Modifier.padding(start = LocalSpacing.current.small),
                    color = LocalColors.current.onSurface,
                    style = LocalTypography.current.titleMedium,
                )
            }
        }
        // The body is rendered as HTML, so links in it go to onLinkClicked.
        text?.let { HtmlContent(text = it, onLinkClicked = onLinkClicked) }
    }
}
