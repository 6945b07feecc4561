/*
 * Renders the week-menu section as a log-in prompt, where clicking the section and clicking any
 * preference item both call onLogIn.
 */
package app.cooking.composables

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.home.lanes.RecipePreferenceItemViewData

@Composable
fun showLogInPrompt(
    modifier: Modifier,
    preferences: List<RecipePreferenceItemViewData>,
    onLogIn: () -> Unit
) {
    PreferenceSection(
        modifier =
        modifier,
        title =
        stringResource(R.string.week_menu),
        subtitle = stringResource(R.string.log_in_title),
        subtitleLinkPart =
        stringResource(R.string.log_in_subtitle),
        onClick =
        onLogIn,
        preferences = preferences,
        onPreferenceClick = remember(onLogIn) {
            // Kept with remember keyed on onLogIn, so the same adapter is reused until the
            // callback changes. Handler type 0 ignores the clicked preference and just runs
            // onLogIn.
            ScreenCallbackAdapter(
                onLogIn,
                0
            )
        } as (RecipePreferenceItemViewData) -> Unit
    )
}
