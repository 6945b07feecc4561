/*
 * Turns each FlowResult into an effect on the preliminary checks activity. ResultOk and
 * ResultCancelled set the matching result code and finish the activity. MemberChecksFlow keeps the
 * activity open and puts the member error checker in the content container.
 */
package app.quatetec.preliminary

import android.app.Activity
import app.quatetec.ui.DeferredAction
import app.ui.result.FlowResult
import androidx.fragment.app.Fragment
import fragment.util.MemberErrorFixer.findOrAddFragment
import com.eldevex.albertheijn.R
import nl.ah.appie.quatetec.preliminary.checks.QuateTecPreliminaryChecksActivity

class ResultHandler(
    private val activity: QuateTecPreliminaryChecksActivity,
) : (FlowResult) -> Unit {
    override fun invoke(result: FlowResult) {
        when (result) {
            FlowResult.MemberChecksFlow -> showMemberErrorCheck()
            FlowResult.ResultOk -> {
                // The activity's own intent is returned with the code, so the caller receives its
                // original extras back.
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
            FlowResult.ResultCancelled -> {
                activity.setResult(Activity.RESULT_CANCELED, activity.intent)
                activity.finish()
            }
        }
    }

    /**
     * Shows the member error checker.
     */
    private fun showMemberErrorCheck() {
        activity.supportFragmentManager.findOrAddFragment(R.id.content) {
            // The value produced by invoking DeferredAction is cast to Fragment, and a value that
            // is not a Fragment makes this cast throw.
            DeferredAction(
                activity,
                1
            )() as Fragment
        }
    }
}
