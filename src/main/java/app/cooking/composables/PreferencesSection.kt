/*
 * Shows the user's saved preferences in PreferenceSection with a localized title and the given
 * week-menu title. The change-all action and each preference click go unchanged to the caller's
 * callbacks.
 */
package app.cooking.composables

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.Preference

@Composable
fun showPreferences(
    modifier: Modifier,
    weekMenuTitle: String,
    preferences: List<Preference>,
    onPreferenceClick: (Any) -> Unit,
    onChangeAllPreferencesClick: () -> Unit
) {
    PreferenceSection(
        modifier =
        modifier,
        weekMenuTitle =
        weekMenuTitle,
        title = stringResource(R.string.your_preferences),
        subtitle = "",
        onActionClick =
        onChangeAllPreferencesClick,
        preferences = preferences,
        onPreferenceClick =
        onPreferenceClick
    )
}
