package app.cooking.composables

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.Preference

@Composable
fun showLogInPrompt(
    modifier: Modifier,
    preferences: List<Preference>,
    onLogIn: () -> Unit
) {
    // The header title comes from a fixed resource here, not from a caller-supplied week menu
    // title.
    PreferenceSection(
        modifier =
        modifier,
        weekMenuTitle =
        stringResource(R.string.week_menu),
        title = stringResource(R.string.log_in_title),
        subtitle =
        stringResource(R.string.log_in_subtitle),
        onActionClick =
        onLogIn,
        preferences = preferences,
        onPreferenceClick = remember(onLogIn) {
            // Handler type 0 drops the clicked preference and just calls onLogIn, so any
            // preference tap starts log-in.
            ScreenCallbackAdapter(
                onLogIn,
                0
            )
        }
    )
}
