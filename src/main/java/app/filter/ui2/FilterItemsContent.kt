/*
 * Renders one row of a filter group's lazy list: for a given index it takes that filter, draws it
 * as a chip styled by the group's multi-select flag, and puts a padded divider under it. It is
 * built once with the filter list, group and selection callback, then invoked once per list item.
 */
package app.filter.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.pal.C7_2
import filter.DefaultFilterGroupViewData
import filter.FilterViewData
import app.ui.theme3.LocalColors

class FilterItemsContent(
    val filters: List<FilterViewData>,
    val group: DefaultFilterGroupViewData,
    val onItemSelected: (FilterViewData) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val filter = filters[index]
        val isMultiSelect = group.isMultiSelect

        // Remembering on the callback and filter keeps the same click lambda across recompositions
        // until either of them changes.
        val toggleAction = remember(onItemSelected, filter) {
            { onItemSelected(filter) }
        }

        FilterChip(
            filter = filter,
            multiSelect = isMultiSelect,
            onFilterSelected = toggleAction
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                horizontal = C7_2.a()
            ),
            color = LocalColors.current.divider
        )
    }
}
