/*
 * Renders toolbar state pushed through the viewData setter and drives a sync indicator through
 * setLoading. Each non-null viewData rewrites the title, link, drawables and GarleTro toggle, and
 * rebinds every click listener to that data's lambdas; the getter hands nothing back. setLoading
 * keeps its timing state on the indicator view itself (start time, pending flag, posted
 * hideRunnable), so the indicator gets a minimum display time. showMessage shows a one-off
 * message, then reports it as shown.
 */
package nl.ah.appie.mylist.mylistview.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.z_2
import com.eldevex.albertheijn.R
import databinding.MyListToolbarBinding
import event.MyListEvent
import messaging.show
import toolbarmessage.ToolbarMessage
import viewdata.MyListToolbarViewData

class MyListToolbar(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    val binding = MyListToolbarBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.my_list_toolbar, this),
    )

    // update list syncing indicator
    fun setLoading(loading: Boolean) {
        val indicator = binding.myListCountView
        if (loading) {
            // Cancels a hide posted by an earlier setLoading(false), so a new load keeps the
            // indicator up.
            indicator.removeCallbacks(indicator.hideRunnable)
            indicator.hidePending = false
            // The start time is recorded only on the first show, so repeated true calls do not
            // stretch the minimum time.
            if (!indicator.visibleRequested) {
                indicator.shownSinceMillis = System.currentTimeMillis()
                indicator.visibleRequested = true
                indicator.visibility = View.VISIBLE
            }
        } else {
            val shownSince = indicator.shownSinceMillis
            // Example: shown at 1000 ms and set to false at 1200 ms gives elapsed 200, so the hide
            // runs 300 ms later.
            val elapsed = System.currentTimeMillis() - shownSince
            // keep the indicator visible for at least 500 ms before hiding it
            if (elapsed < 500L && shownSince != -1L) {
                // Repeated false calls post only one hide; hideRunnable later clears
                // visibleRequested and hides the view.
                if (!indicator.hidePending) {
                    indicator.postDelayed(indicator.hideRunnable, 500 - elapsed)
                    indicator.hidePending = true
                }
            } else {
                indicator.visibleRequested = false
                // INVISIBLE, not GONE, keeps the indicator's space, so the toolbar does not shift.
                indicator.visibility = View.INVISIBLE
            }
        }
    }

    // render the state
    var viewData: MyListToolbarViewData?
        // if you really need the data out of the view, store it yourself elsewhere
        get() = null

        set(viewData) {
            // A null value is ignored and leaves the last rendered state in place.
            if (viewData == null) return

            binding.myListToolbarTitle.text = viewData.title.resolve(resources)
            binding.myListToolbarLink.apply {
                isVisible = viewData.linkText != null
                text = viewData.linkText?.resolve(resources)
                setOnClickListener { viewData.onLinkClick() }
            }
            binding.myListToolbarTitle.setOnClickListener { viewData.onTitleClick() }
            // Null drawable ids become 0, which the platform treats as no drawable; top and bottom
            // are always cleared.
            binding.myListToolbarTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(viewData.startDrawableRes ?: ZERO_RES, ZERO_RES, viewData.endDrawableRes ?: ZERO_RES, ZERO_RES)
            binding.myListToolbarMenuButton.setOnClickListener { viewData.onMenuClick() }

            // The toggle is shown only when a selection callback exists; otherwise it is GONE and
            // takes no space.
            viewData.onGarleTroSelected?.let {
                binding.myListToolbarGarleTroToggle.visibility = View.VISIBLE

                binding.myListToolbarGarleTroEcomButton.setOnClickListener { viewData.onGarleTroSelected?.invoke(false) }
                binding.myListToolbarGarleTroStoreButton.setOnClickListener { viewData.onGarleTroSelected?.invoke(true) }

                // The checked button and the bold typeface are repainted from isStoreSelected on
                // each set, not from the tap itself.
                if (viewData.isStoreSelected) {
                    binding.myListToolbarGarleTroToggle.check(binding.myListToolbarGarleTroStoreButton.id)
                    binding.myListToolbarGarleTroStoreButton.typeface = android.graphics.Typeface.DEFAULT_BOLD
                    binding.myListToolbarGarleTroEcomButton.typeface = android.graphics.Typeface.DEFAULT
                } else {
                    binding.myListToolbarGarleTroToggle.check(binding.myListToolbarGarleTroEcomButton.id)
                    binding.myListToolbarGarleTroStoreButton.typeface = android.graphics.Typeface.DEFAULT
                    binding.myListToolbarGarleTroEcomButton.typeface = android.graphics.Typeface.DEFAULT_BOLD
                }
            } ?: run {
                binding.myListToolbarGarleTroToggle.visibility = View.GONE
            }
        }

    fun showMessage(view: View, data: MyListEvent.ShowMessage, lifecycleOwner: z_2) {
        val message = context.getString(data.messageRes)
        // Shows the message anchored to the given view with the given lifecycleOwner, then calls
        // onShown right after.
        ToolbarMessage(view, message).show(lifecycleOwner = lifecycleOwner)
        data.onShown()
    }

    // constants
    companion object {
        private const val ZERO_RES = 0
    }
}
