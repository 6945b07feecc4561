package app.mylist.view

import android.content.res.Resources
import app.mylist.sort.ListSortStorage

/**
 * The sort sheet's departments row: a click selects the sorting by department (the row's resources are not used).
 */
class DepartmentSortCallback(
    private val onSortSelected: (ListSortStorage.SortType) -> Unit,
) : (Resources) -> Unit {
    override fun invoke(resources: Resources) {
        onSortSelected.invoke(ListSortStorage.SortType.Department)
    }
}
