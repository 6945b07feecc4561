/*
 * Handles a tap on a pickup point row by marking that point, and only that point, as selected in
 * the fragment's adapter, fading out any other visible check mark, and animating in the tapped
 * row's check mark. The lambda handed to the check mark animation calls the fragment's view model
 * with the point's location. It reads and replaces SelectPupFragment's pupAdapter items, so that
 * adapter must be set up before a click arrives.
 */
package pickup.map

import com.eldevex.albertheijn.R

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pickup.viewdata.PupModelViewData
import viewanimation.hideAnimated
import viewanimation.showAnimated

/**
 * A function of (RecyclerView, Int, View), so it can be wrapped in ItemClickFunctionAdapter;
 * position must be a valid index into pups.
 */
class PupClickListener(
    private val fragment: SelectPupFragment,
    private val pups: List<PupModelViewData>,
) : (RecyclerView, Int, View) -> Unit {

    override fun invoke(
        recyclerView: RecyclerView,
        position: Int,
        pupLocationView: View,
    ) {
        val pupLocation = pups[position]
        fragment.apply {
            val updatedList: List<PupModelViewData> = (pupAdapter.items as List<PupModelViewData>).mapIndexed { itemIndex, pup ->
                val isSelected = position == itemIndex
                // Only rows whose flag changes are copied; e.g. tapping row 2 while row 0 is
                // selected copies rows 0 and 2 and keeps every other instance as it was.
                if (isSelected != pup.selected) {
                    return@mapIndexed pup.copy(selected = isSelected)
                } else {
                    return@mapIndexed pup
                }
            }
            pupAdapter.items = updatedList
        }

        fragment.pupAdapter.items.forEachIndexed { index, _ ->
            if (index != position) {
                // Rows that are not laid out give a null holder, so the safe calls skip them.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)

                // Only a visible, fully opaque mark is faded, so one already fading is not
                // restarted.
                viewHolder?.itemView?.findViewById<ImageView>(R.id.pup_check_mark)?.let { checkImageView ->
                    if (checkImageView.isVisible && checkImageView.alpha == 1f) {
                        // fades out the check mark of a previously selected location
                        checkImageView.hideAnimated(150L)
                    }
                }
            }
        }

        val checkMarkView = pupLocationView.findViewById<View>(R.id.pup_check_mark)
        checkMarkView.showAnimated(
            150L,
            {
                // app.compose.lambdas.ActionCallback kind 1 (a merged class: built here): the point is chosen.
                fragment.viewModel.selectPup(pupLocation.location, true)
            },
        )
    }
}
