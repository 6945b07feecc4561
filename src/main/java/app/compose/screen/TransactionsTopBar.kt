/*
 * Holds no state of its own: what back does is left to the onBackPressed the caller passes, and
 * the title is a fixed string resource.
 */
package app.compose.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.NavigationBackButton
import app.ui.components.NavigationTopBar
import com.eldevex.albertheijn.R

/** The transactions screen's top bar: back and the screen's title. */
@Composable
fun TransactionsTopBar(onBackPressed: () -> Unit) {
    NavigationTopBar(
        navigationIcon = { NavigationBackButton(onBackPressed = onBackPressed) },
        title = { Text(text = stringResource(R.string.purchase_stamps_menu_transactions)) },
    )
}
