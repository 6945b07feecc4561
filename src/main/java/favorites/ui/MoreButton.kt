/*
 * Empty state for the favorite list: a message with a content description and one button whose
 * clicks go to onMoreClick.
 */
package favorites.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.EmptyResult
import app.ui.theme3.LocalColors
import app.ui.theme3.Colors as AppColors

@Composable
fun MoreButton(onMoreClick: () -> Unit, modifier: Modifier = Modifier) {
    // verticalScroll is chained onto the caller's modifier so the view can scroll when taller than
    // its space. The text colour is read from LocalColors cast to the app's colour class.
    EmptyResult(
        modifier = modifier.verticalScroll(rememberScrollState()),
        text = stringResource(2131952861),
        textColor = (LocalColors.current as AppColors).textColor,
        contentDescription = stringResource(2131952860),
        buttonUi = { EmptyListRetryLambda(onMoreClick)(this) }
    )
}
