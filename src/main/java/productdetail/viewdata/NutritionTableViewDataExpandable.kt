/*
 * Holds a nutrition table (header cells, rows and footnotes) as expandable view data, so shared
 * expandable handling can open or close it.
 */
package productdetail.viewdata

import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import com.eldevex.albertheijn.R
import app.label.text.ResourceString
import app.label.text.UiText

data class NutritionTableViewDataExpandable(
    val headerValues: List<UiText>,
    val entries: List<NutritionTableEntryViewData>,
    val footNotes: List<String>,
    override val isExpanded: Boolean
) : ExpandableViewData {

    /**
     * Fixed label taken from the show-more-nutrition string resource.
     */
    override val expandText = ResourceString(R.string.label_show_more_nutrition, null)

    override fun copyWithExpanded(isExpanded: Boolean): ExpandableViewData {
        // The data class copy keeps every other field, and the original object is left unchanged.
        return copy(isExpanded = isExpanded)
    }
}
