package app.compose.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The surface of a search form's banner (`search.view.SearchBanner`): its lines one under the other, inside the given
 * paddings.
 */
@Composable
fun SearchSurface(
    modifier: Modifier = Modifier,
    verticalPadding: Dp,
    horizontalPadding: Dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalArrangement = Arrangement.Top,
        content = content,
    )
}
