/*
 * Hidden view that runs list matching for scanned barcodes. Outside edit mode, construction hides
 * it and builds a MyListMatchingPresenter from providers on the host activity's component. The
 * presenter is bound while the view is attached. scanBarcode launches matching in the presenter's
 * scope, and detaching unbinds the view and cancels that scope's children. As the MatchingView, it
 * shows an undo snackbar whose action cancels what getOriginalItem returns.
 */
package nl.ah.appie.velvetia.list.matching

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.eldevex.albertheijn.R

import app.helpers.findActivity

import coordinator.CoordinatorLayoutProvider

import di.VelvetiaListComponentProvider

import injection.AppComponent

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import listmatching.ListItemMatcher
import listmatching.MatchingView
import listmatching.MyListMatchingPresenter

import matchingsupport.MatchingRules

import scanmatch.ListMatch

import ui.paddingAtBottom

class MyListMatchingView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, DEFAULT_FLAGS), MatchingView {

    /**
     * Set only in init outside edit mode, so in the layout editor any lifecycle call that reads it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: MyListMatchingPresenter
    /**
     * Recomputed on every read by walking the context chain; null means no snackbar is shown.
     */
    private val coordinatorLayout: CoordinatorLayout?
        get() = findCoordinatorLayout(context)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.attach(null)
        // cancelChildren stops running jobs but leaves the scope active, so scanBarcode can launch
        // again after a later reattach.
        presenter.scope.coroutineContext.cancelChildren()
    }

    override fun showUndoSnackbar(match: ListMatch) {
        val title = context.getString(R.string.velvetia_match_undo_snackbar_title, match.listItem.title)
        val buttonTitle = context.getString(R.string.velvetia_match_undo_snackbar_button_title)

        coordinatorLayout?.apply {
            Snackbar.make(this, title, Snackbar.LENGTH_LONG).apply {
                setBackgroundTint(ContextCompat.getColor(this@MyListMatchingView.context, R.color.blueberry_accent_ah))
                paddingAtBottom()
                setAction(buttonTitle) {
                    presenter.getOriginalItem(match)
                        .cancel()
                }
                // Allows up to five lines so a long item title is less likely to be cut off.
                view.findViewById<TextView>(com.eldevex.albertheijn.R.id.snackbar_text).setMaxLines(5)
                show()
            }
        }
    }

    fun scanBarcode(barcode: String) {
        presenter.scope.launch {
            presenter.matchList(barcode)
        }
    }

    // Unwraps context wrappers until one that provides a CoordinatorLayout is found.
    fun findCoordinatorLayout(context: Context): CoordinatorLayout? =
        when (context) {
            is CoordinatorLayoutProvider -> context.getCoordinatorLayout()
            is ContextWrapper -> findCoordinatorLayout(context.baseContext)
            else -> null
        }

    init {
        if (!isInEditMode) {
            visibility = GONE
            // Requires the hosting activity to implement VelvetiaListComponentProvider, otherwise
            // construction throws ClassCastException.
            val activityComponent = (context.findActivity() as VelvetiaListComponentProvider)
                .componentFactory().create() as AppComponent.Subcomponent
            presenter = MyListMatchingPresenter(
                ListItemMatcher(
                    MatchingRules(),
                    activityComponent.deps.omhTimerProvider.get(),
                    activityComponent.deps.myListProvider.get()
                ),
                activityComponent.deps.scanLogicProvider.get()
            )
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr, so no theme attribute supplies default styling.
         */
        const val DEFAULT_FLAGS = 0
    }
}
