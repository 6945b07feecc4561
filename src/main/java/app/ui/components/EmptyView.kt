package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

/**
 * Centered empty state: the icon, then the title and the description below it.
 */
@Composable
fun emptyView(
    icon: @Composable () -> Unit,
    title: String,
    description: String,
) {
    EmptyResult(icon = icon, title = title, description = description)
}

/**
 * A screen's state when it has nothing to show: the sad shopping bag with [text], no actions.
 */
@Composable
fun EmptyView(modifier: Modifier = Modifier, text: String = stringResource(R.string.empty_state_text)) {
    AppieError(
        message = text,
        modifier = modifier,
        image = painterResource(R.drawable.ic_shoppingbag_sad),
        actions = null
    )
}
