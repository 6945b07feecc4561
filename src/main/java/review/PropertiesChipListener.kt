/*
 * Serves two callbacks and casts chip and step to the types the firing callback needs, so each
 * instance works in one role only. A successful review-info task launches the review flow and a
 * failed one is only logged. A chip change maps the first checked id to an element value and a
 * score on the choice component, then calls its view model.
 */
package review

import android.app.Activity
import app.input.ChoiceComponent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.ChipGroup
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.google.android.play.core.review.ReviewInfo
import logging.Logger

// Serves both as the review-info callback (chip: ReviewManagerHolder, step: Activity)
// and as the score chip listener (chip: ChoiceComponent, step: LayoutProperties).
class PropertiesChipListener(val chip: Any, val step: Any) :
    OnCompleteListener<ReviewInfo>,
    ChipGroup.OnCheckedStateChangeListener {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            (chip as ReviewManagerHolder).reviewManager.launchReviewFlow(step as Activity, task.result).addOnCompleteListener(ReviewLaunchCallback())
        } else {
            Logger.error("Error when launching in app review: ${task.exception?.message}")
        }
    }

    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        val choice = chip as ChoiceComponent
        val properties = step as LayoutProperties

        // An empty checked list leaves the choice untouched.
        val chipId = checkedIds.firstOrNull()
        if (chipId != null) {
            // Example: chip id 1 sets element 1's value, or "" if it is null, and score "2"; id 5
            // sets both to null.
            val selectedValue: String? = when (chipId) {
                0 -> properties.elements[0].value ?: ""
                1 -> properties.elements[1].value ?: ""
                2 -> properties.elements[2].value ?: ""
                else -> null
            }
            choice.selectedValue = selectedValue
            choice.selectedScore = when (chipId) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> null
            }

            choice.viewModel.observeComponents()
            choice.viewModel.shouldAutoPost(choice.componentId)
        }
    }

}
