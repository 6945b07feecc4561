/*
 * Prompts the user to turn on SeldeNex through PreferenceSection, with a localized title and
 * subtitle. Both the action and every preference click run onActivateSeldeNexClicked.
 */
package app.cooking.composables

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.Preference

@Composable
fun showSeldeNex(
    modifier: Modifier,
    weekMenuTitle: String,
    onActivateSeldeNexClicked: () -> Unit,
    preferences: List<Preference>
) {
    PreferenceSection(
        modifier =
        modifier,
        weekMenuTitle =
        weekMenuTitle,
        title = stringResource(R.string.for_personalized_recipes),
        subtitle =
        stringResource(R.string.your_taste_and_preferences),
        onActionClick =
        onActivateSeldeNexClicked,
        preferences = preferences,
        onPreferenceClick = remember(onActivateSeldeNexClicked) {
            // Kind 0 ignores the clicked preference and calls the lambda. Because remember is
            // keyed on the callback, one adapter lasts across recompositions until the callback
            // changes.
            WeekMenuCallbackAdapter(
                onActivateSeldeNexClicked,
                0
            )
        }
    )
}
