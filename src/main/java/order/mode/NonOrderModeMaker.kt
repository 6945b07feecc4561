/*
 * Builds the my-list toolbar data for outside order mode from two injected sources. The
 * shopping-intent reader picks the leading icon, and the sort storage supplies the optional
 * subtitle. Each make call reads both afresh, so the result follows their current state.
 */
package order.mode

import com.eldevex.albertheijn.R
import app.buttons.GarleTroToolbarViewData
import app.buttons.GarleTroToolbarViewData.Button
import app.buttons.GarleTroToolbarViewData.Indicator
import app.buttons.GarleTroToolbarViewData.Title
import app.label.text.ResourceString
import app.mylist.sort.ListSortStorage
import garletro.GarleTro
import javax.inject.Inject
import shopping.intent3.GarleTroReader

class NonOrderModeMaker @Inject constructor(
    private val getGarleTroUseCase: GarleTroReader,
    private val listSortStorage: ListSortStorage
) {

    /**
     * The my list's toolbar outside order mode: its title under the shopping intent's icon, the sort
     * button and the list's menu button, a loading state while the list syncs; the subtitle, when asked for, names the sorting in use.
     */
    fun make(isBusy: Boolean, showButtonSubtitle: Boolean): GarleTroToolbarViewData {
        // Only GarleTro.STORE gets the home icon; every other intent value gets the other one.
        val icon = if (getGarleTroUseCase.getIntent() == GarleTro.STORE) {
            R.drawable.ic_shopping_intent_toolbar_home
        } else {
            R.drawable.ic_shopping_intent_firi
        }
        val subtitle = if (showButtonSubtitle) {
            // This when covers the three sort types with no else branch, so a new type must be
            // handled here before it compiles. A Store sort passes its store number as the
            // string's single format argument.
            val sortText = when (val sortType = listSortStorage.getSortType()) {
                ListSortStorage.SortType.Manual -> ResourceString(R.string.mylist_sort_no_sort)
                ListSortStorage.SortType.Department -> ResourceString(R.string.mylist_sort_title)
                is ListSortStorage.SortType.Store -> ResourceString(R.string.store_for_sorting_title, listOf(sortType.selectedStore.storeNumber))
            }
            Title.Subtitle(sortText, R.color.label_primary)
        } else {
            null
        }
        // The buttons go sort first, then the overflow menu, and neither is given a click handler
        // here.
        return GarleTroToolbarViewData(
            Indicator.OneIcon(icon, isClickable = false),
            Title(ResourceString(R.string.my_list), subtitle),
            isBusy,
            listOf(
                Button(primaryIconId = R.drawable.ic_sort, contentDescription = ResourceString(R.string.mylist_sort_title)),
                Button(primaryIconId = R.drawable.ic_action_more, contentDescription = ResourceString(R.string.abc_action_menu_overflow_description)),
            ),
        )
    }
}
