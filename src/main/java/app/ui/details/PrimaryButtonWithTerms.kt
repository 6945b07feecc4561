package app.ui.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryButton
import app.ui.components.TextLinkButton
import com.eldevex.albertheijn.R

/**
 * The primary action of a details screen with the terms and conditions link below it. Written from
 * its caller (ActionButtonsScreen): the button shows [text], the link the terms title.
 */
@Composable
fun PrimaryButtonWithTerms(
    text: String,
    onPrimaryButtonPressed: () -> Unit,
    onTermsAndConditionPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        PrimaryButton(onClick = onPrimaryButtonPressed, modifier = Modifier.fillMaxWidth()) {
            Text(text = text)
        }
        TextLinkButton(onClick = onTermsAndConditionPressed, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.terms_and_conditions_title))
        }
    }
}
