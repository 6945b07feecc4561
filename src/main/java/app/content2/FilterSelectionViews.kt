package app.content2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.filter.showFilterBottomSheet
import com.eldevex.albertheijn.R
import filter.FilterGroup
import filter.FilterViewData
import filter.SortOptionViewData
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

/**
 * The filter sheet's body (written from its caller, showFilterSheet): the filter navigation (the groups,
 * a group's filters) on the sheet's [navController].
 */
@Composable
internal fun InnerFilterSelectionView(
    navController: NavHostController,
    filterGroups: List<FilterGroup>,
    onFilterGroupClicked: (FilterGroup) -> Unit,
    onFilterSelected: (FilterViewData) -> Unit,
) {
    showFilterBottomSheet(navController, filterGroups, onFilterGroupClicked, onFilterSelected)
}

/**
 * The sort sheet's body (written from its caller, showSortSheet): a title and one row a sort option, the
 * selected one marked; a row's tap selects its option by raw name and closes the sheet.
 */
@Composable
internal fun InnerSortSelectionView(
    sortItems: List<SortOptionViewData>,
    onSelect: KFunction1<String, Unit>,
    onCancel: KFunction0<Unit>,
) {
    val resources = LocalContext.current.resources
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(stringResource(R.string.recipe_search_sort_title), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        sortItems.forEach { option ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    onSelect(option.rawName)
                    onCancel()
                }.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = option.isSelected, onClick = null)
                Text(option.displayName.resolve(resources), Modifier.padding(start = 8.dp))
            }
        }
    }
}
