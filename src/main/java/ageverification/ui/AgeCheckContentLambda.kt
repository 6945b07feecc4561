/*
 * Renders the form title as plain text, resolving viewData.title with resources() during
 * composition.
 */
package ageverification.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.agecheck.AgeCheckFormViewData
import app.design.utils.resources

@Composable
internal fun AgeCheckTitle(viewData: AgeCheckFormViewData) {
    Text(text = viewData.title.resolve(resources()))
}
