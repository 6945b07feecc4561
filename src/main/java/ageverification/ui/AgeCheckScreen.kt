package ageverification.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.agecheck.AgeCheckFormViewData
import app.compose.modifier.FormErrorMessage
import app.compose.modifier.FormErrorMessageViewData
import app.compose.modifier.PromptType
import app.theme5.AppTheme
import app.design.utils.resources
import app.label.text.UiText
import androidx.compose.ui.res.dimensionResource
import app.ui.theme3.LocalSpacing
import app.ui.buttons.SubmitButton
import app.ui.components.TintedCheckIcon
import app.ui.components.TitledContent

// --- Public API ---

/**
 * Screen that collects the user's age confirmation.
 * Shows the confirmation checkbox, an error message when requested and the submit button.
 */
@Composable
fun AgeCheckScreen(
    modifier: Modifier,
    viewData: AgeCheckFormViewData,
    onAgeCheckChanged: (Boolean) -> Unit,
    onCloseClicked: () -> Unit,
    onSubmitClicked: () -> Unit,
) {
    // The incoming modifier parameter is not applied; this column always fills the width on its
    // own.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitledContent(
            title = { AgeCheckTitle(viewData) },
            action = { AgeCheckCloseButton(onCloseClicked) },
            backgroundColor = Color.Transparent,
            iconRes = 0,
        )

        // Caps the form body height; content beyond the cap is not scrolled by this column.
        Column(
            modifier = Modifier
                .heightIn(max = dimensionResource(2131165625))
                .padding(horizontal = LocalSpacing.current.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The checkbox reports the inverted current value, so state must flow back through
            // viewData to change.
            AgeCheckOption(
                ageChecked = viewData.isAgeChecked,
                showError = viewData.showError,
                title = viewData.checkboxTitle,
                description = viewData.checkboxDescription,
                onAgeCheckChanged = onAgeCheckChanged
            )

            // --- Error Message ---
            // Displayed only if showError is true.
            if (viewData.showError) {
                // Spacing is added only with the error, so the button sits directly under the
                // options otherwise.
                Spacer(Modifier.height(LocalSpacing.current.small))
                FormErrorMessage(
                    viewData = FormErrorMessageViewData(2131231922, viewData.errorMessage, PromptType.ERROR, null)
                )
            }

            // --- Submit Button ---
            // Clicking triggers onSubmitClicked.
            SubmitButton(onSubmitClicked, viewData.isLoading)
        }
    }
}

/**
 * Renders the age confirmation checkbox row with its title and description.
 * The row border reflects the check and error state.
 */
@Composable
fun AgeCheckOption(
    ageChecked: Boolean,
    showError: Boolean,
    title: UiText,
    description: UiText,
    onAgeCheckChanged: (Boolean) -> Unit
) {
    // --- Main Title ---
    Text(
        text = title.resolve(resources()),
        modifier = Modifier
            .wrapContentHeight()
            .padding(vertical = AppTheme.spacing.medium)
            .fillMaxWidth(),
        style = AppTheme.typography.bodyLarge,
        color = AppTheme.colors.textPrimary
    )

    // Separates the title from the bordered checkbox row below.
    Spacer(Modifier.height(AppTheme.spacing.small))

    // Error state wins over the checked state
    val borderColor =
        if (showError) {
            // Error takes precedence: a checked box still shows the error border while showError
            // is true.
            AppTheme.colors.error
        }
        else if (ageChecked) {
            // Checked without error highlights the row in the primary color.
            AppTheme.colors.primary
        }
        else {
            // Neutral outline when unchecked and no error is shown.
            AppTheme.colors.outline
        }

    // --- Checkbox Row ---
    // Includes a checkbox and descriptive text explaining the requirement
    // Clicking anywhere on the row toggles the checkbox state
    Row(
        modifier = Modifier
            .semantics {
                // Applies the shared content description so the whole clickable row reads as one
                // labelled element.
                AgeCheck_SemanticsLambda.invoke(this)
            } // Adds an accessibility description
            .border(1.dp, borderColor, RoundedCornerShape(3))
            .height(AppTheme.spacing.large)
            .clickable { onAgeCheckChanged(!ageChecked) }, // Toggles the check when clicked
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // --- Checkbox ---
        // Shows the check state and the error state
        TintedCheckIcon(
            modifier = Modifier.padding(start = AppTheme.spacing.medium),
            checked = ageChecked,
            showError = showError
        )

        // --- Description Text ---
        // Small text describing the condition
        val resolvedDescription = description.resolve(resources())
        // Alias of the resolved description; both hold the same string.
        val ageCheckDescriptionText = resolvedDescription
        Text(
            text = ageCheckDescriptionText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = AppTheme.spacing.medium),
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.textPrimary
        )
    }

    // Trailing spacing keeps the row apart from the error message or submit button.
    Spacer(Modifier.height(AppTheme.spacing.small))
}
