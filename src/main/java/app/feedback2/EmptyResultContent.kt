/*
 * Fills the screen with a column telling the user that nothing was found: an info icon, a title
 * and subtitle, and a primary button wired to onResetFiltersButtonClicked. After these comes
 * content chosen by the view data. The WithFeedbackButton variant adds an outlined button that
 * calls onMissingProductFeedbackButtonClicked. The WithoutFeedbackButton variant adds a small
 * spacer instead, and hideDivider decides whether a divider closes the column. Both handlers go
 * straight to the buttons, so the caller owns all click behaviour.
 */
package app.feedback2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.OutlinedButton
import app.ui.components.PrimaryButton
import app.ui.components.SpacerComposables
import app.theme5.AppTheme
import shop.viewdata.EmptyResultViewData

@Composable
internal fun EmptyResultContent(
    modifier: Modifier = Modifier,
    viewData: EmptyResultViewData,
    onResetFiltersButtonClicked: () -> Unit,
    onMissingProductFeedbackButtonClicked: () -> Unit,
) {
    // Resources are read once from the local context and reused to resolve all three view data
    // texts.
    val resources = LocalContext.current.resources
    // The empty semantics block with mergeDescendants folds the children into one accessibility
    // node, so a screen reader reads the column as a single item.
    Column(
        modifier =
            modifier
                .semantics(mergeDescendants = true) {}
                .background(AppTheme.colors.background, RectangleShape)
                .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription keeps the icon out of accessibility output, and the merged
        // texts carry the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.padding(top = AppTheme.spacings.large),
        )
        Text(
            text = viewData.title.resolve(resources),
            modifier = Modifier.padding(top = AppTheme.spacings.large),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        // No colour is given here, so the subtitle falls back to the style's colour or the local
        // content colour, unlike the title.
        Text(
            text = viewData.subtitle.resolve(resources),
            modifier = Modifier.padding(top = AppTheme.spacings.small),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        PrimaryButton(
            onClick = onResetFiltersButtonClicked,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacings.medium,
                        top = AppTheme.spacings.medium,
                        end = AppTheme.spacings.medium,
                    ),
        ) {
            Text(viewData.buttonText.resolve(resources))
        }
        // The two type checks are separate ifs, so view data of neither type gets no button and no
        // spacer.
        if (viewData is EmptyResultViewData.WithFeedbackButton) {
            OutlinedButton(
                onClick = onMissingProductFeedbackButtonClicked,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.spacings.medium,
                            top = AppTheme.spacings.small,
                            end = AppTheme.spacings.medium,
                        ),
                content = OutlinedButtonLambdas.outlinedButtonContentLambda,
            )
        }
        // This small gap stands in for the outlined button's top spacing, so the divider does not
        // sit directly under the primary button.
        if (viewData is EmptyResultViewData.WithoutFeedbackButton) {
            SpacerComposables.VerticalSpacer(AppTheme.spacings.small)
        }
        // The divider is drawn unless hideDivider is true.
        if (!viewData.hideDivider) {
            HorizontalDivider(
                modifier =
                    Modifier.padding(
                        start = AppTheme.spacings.medium,
                        top = AppTheme.spacings.medium,
                        end = AppTheme.spacings.medium,
                    ),
                color = AppTheme.colors.divider,
            )
        }
    }
}
