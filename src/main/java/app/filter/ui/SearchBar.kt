/*
 * Builds a full-width search header: a row with a back-press handler and a search input field,
 * with a divider under it. The caller owns the query and gets each edit through onQueryChanged.
 * Focus is handled here through a remembered FocusRequester and the screen's focus manager.
 */
package app.filter.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.filter.ui.SearchInputField
import app.ui.components.BackPressHandler
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: String,
    onQueryChanged: (String) -> Unit,
    onClearIconClicked: () -> Unit,
    onBackPressed: () -> Unit
) {
    val colors = LocalColors.current
    val dimens = LocalDimens.current

        Row(
            modifier = modifier
                .background(colors.background())
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BackPressHandler { onBackPressed() }
                    // remember keeps the same FocusRequester across recompositions, so the one the
                    // effect calls is the one handed to SearchInputField.
                    val focusRequester = remember { FocusRequester() }
                    val focusManager = LocalFocusManager.current
                    // Restarts whenever the query changes
                    LaunchedEffect(query) {
                        // Focus is requested on first display when the query is empty, and again
                        // whenever the query goes back to empty, such as after clearing. Typing
                        // text that is not empty leaves focus alone.
                        if (query.isEmpty()) focusRequester.requestFocus()
                    }
                    // The arguments are positional, so their order must match SearchInputField's
                    // parameter list. The fifth argument clears focus through the focus manager
                    // and the sixth does nothing.
                    SearchInputField(
                        query,
                        stringResource(R.string.text_field_suggestion),
                        { onQueryChanged(it) },
                        Modifier
                            .padding(start = dimens.medium())
                            .fillMaxWidth(),
                        { focusManager.clearFocus() },
                        { },
                        onClearIconClicked,
                        focusRequester,
                    )
                }
                HorizontalDivider(color = colors.divider())
            }
        }
}
