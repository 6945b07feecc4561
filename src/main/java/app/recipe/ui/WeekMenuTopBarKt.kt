/*
 * Builds the week menu app bar from the resolved title and a settings navigation icon that opens
 * preferences. It sets a visibility rule for the nav content and passes height updates and back
 * presses straight through to AppBar.
 */
package app.recipe.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.welvitra.AppBar
import app.welvitra.AppBarTitle
import app.welvitra.NavIcon
import app.design.utils.resources
import app.label.text.UiText

@Composable
fun WeekMenuTopBar(
    modifier: Modifier = Modifier,
    title: UiText,
    isTitleHidden: Boolean,
    forceShowNav: Boolean,
    onWeekMenuTopBarHeightUpdated: (Int) -> Unit,
    onWeekMenuPreferencesPressed: (Boolean) -> Unit,
    onBackPressed: () -> Unit
) {

    val resources = resources()
    val weekLabel = title.resolve(resources)
    val appBarTitle = AppBarTitle.DefaultTitle(AnnotatedString(weekLabel))
    // && binds tighter than ||, so forceShowNav alone shows the nav content. Otherwise the title
    // must be non-empty and not hidden.
    val navContentVisible = weekLabel.isNotEmpty() && !isTitleHidden || forceShowNav

    val preferencesContentDescription = resources.getString(R.string.recipe_detail_preferences)
    // The settings icon always passes false to onWeekMenuPreferencesPressed.
    val navIcon = NavIcon.DefaultNavIcon(icon = R.drawable.app_settings_24, contentDescription = preferencesContentDescription, onClick = { onWeekMenuPreferencesPressed(false) })

    AppBar(
        title = appBarTitle,
        modifier = modifier,
        navigationIcon = navIcon,
        navContentVisible = navContentVisible,
        onCollapsableHeaderHeightUpdated = onWeekMenuTopBarHeightUpdated,
        onBackClick = onBackPressed
    )
}
