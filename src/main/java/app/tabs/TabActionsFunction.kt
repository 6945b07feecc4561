/*
 * Bundles several unrelated one-argument actions behind one function type. The kind fixed at
 * construction picks the branch, and that branch casts owner and value to the types it needs, so a
 * mismatched kind throws ClassCastException. Kind 0 shows or removes the snackbar on a
 * TabActivity, and kinds 1, 2 and 4 report an error or close a screen. Kind 3 builds constraints,
 * and any other kind refreshes a LoadingIndicatorController. Every branch returns Unit.
 */
package app.tabs

import android.graphics.Paint
import androidx.constraintlayout.compose.ConstraintSetScope
import com.google.android.material.snackbar.Snackbar
import kotlin.Unit
import app.analytics2.DispatchingFunction
import app.caldalin.QuateVelLambda
import bonus4.BonusFolderFragment
import app.designsystem.Dimens
import logging.Logger
import app.bridevel.BelbeTorViewModel
import app.bridevel.TripOrConstraintLambda
import app.ui.tooltip.LoadingIndicatorController
import app.ui.style.SnackbarStyler
import com.eldevex.albertheijn.R
import nl.ah.appie.app.tabs.TabActivity
import nl.ah.appie.belbetor.discountoverview.DiscountOverviewActivity

class TabActionsFunction(
    private val owner: Any,
    private val kind: Int,
) : (Any?) -> Any {
    /**
     * Set only while a deferred snackbar waits for layout, so the other Boolean branch can unhook
     * it before it fires.
     */
    private var pendingLayoutListener: SnackbarLayoutListener? = null
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            // Kind 0 needs a Boolean value and a TabActivity owner: true shows the snackbar and
            // false takes it down.
            val isOffline = value as Boolean
            val activity = owner as TabActivity
            if (isOffline) {
                val contentView = activity.binding.bottomNavigationView
                // A laid-out bar with no layout request pending shows the snackbar now; otherwise
                // showing waits for the bar's next layout change.
                if (contentView.isLaidOut && !contentView.isLayoutRequested) {
                    val parentView = activity.binding.navFragmentHost
                    val snackbar = Snackbar.make(parentView, 2131951772, Snackbar.LENGTH_INDEFINITE)
                    val dismissListener = SnackbarDismissListener(snackbar)
                    snackbar.setAction(2131951774, dismissListener)
                    SnackbarStyler.style(snackbar)
                    snackbar.show()
                    activity.snackbar = snackbar
                } else {
                    // Show the snackbar once the tab navigation has been laid out.
                    val layoutListener = SnackbarLayoutListener(activity)
                    // Keeping the reference lets a later false value remove the listener before
                    // the snackbar is ever made.
                    pendingLayoutListener = layoutListener
                    contentView.addOnLayoutChangeListener(layoutListener)
                }
            } else {
                pendingLayoutListener?.let {
                    activity.binding.bottomNavigationView.removeOnLayoutChangeListener(it)
                }
                pendingLayoutListener = null
                val bar = activity.snackbar
                // When there is no stored snackbar, going back online only drops a pending layout
                // listener. Setting the field to null stops a second dismissal.
                if (bar != null) {
                    bar.dismiss()
                    activity.snackbar = null
                }
            }
            Unit
        }
        1 -> {
            val throwable = value as Throwable
            val viewModel = owner as BelbeTorViewModel
            viewModel.actionShowError.post(throwable)
            viewModel.dismissChannel.cancel(null)
            viewModel.loadingState.value = true
            Unit
        }
        2 -> {
            val activity = owner as DiscountOverviewActivity
            Logger.log("Going to close javaClass")
            activity.finish()
            Unit
        }
        3 -> {
            // The three refs are looked up by these ids. Icon and text are constrained against
            // each other and shadow against text, and the first two use dimens.
            val builder = value as ConstraintSetScope
            val icon = builder.createRefFor("icon")
            val text = builder.createRefFor("text")
            val shadow = builder.createRefFor("shadow")
            val dimens = owner as Dimens
            builder.constrain(icon, TripOrConstraintLambda(1, dimens, text))
            builder.constrain(text, QuateVelLambda(2, dimens, icon))
            builder.constrain(shadow, DispatchingFunction(text, 2))
            Unit
        }
        4 -> {
            val belbeTorInfoRsId = R.string.common_error_get_data
            val str2Rsid = R.string.common_something_went_wrong
            (owner as BonusFolderFragment).showErrorDialog(belbeTorInfoRsId, str2Rsid)
            Unit
        }
        else -> {
            // Only the type of value is checked; the Paint itself is not used.
            value as Paint
            (owner as LoadingIndicatorController).refresh()
            Unit
        }
    }
}
