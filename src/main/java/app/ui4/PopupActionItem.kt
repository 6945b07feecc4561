/*
 * Shows a lazy-list action row whose title, icon and theme background come from resources, and
 * whose selection opens a popup by setting the shared expanded state.
 */
package app.ui4

import com.eldevex.albertheijn.R

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors

@Composable
fun LazyItemScope.PopupActionItem(expanded: MutableState<Boolean>) {
    showActionItem(
        title = stringResource(R.string.ah_sp_trolley_add_actions_sheet_title),
        backgroundColor = LocalColors.current.backgroundColor(),
        icon = R.drawable.ic_add_circle_outlined,
        onSelect = remember { { expanded.value = true } },
    )
}
