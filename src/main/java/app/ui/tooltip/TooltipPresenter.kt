/*
 * Builds and sets up one tooltip view for an anchor view. The content type chooses the concrete
 * TooltipView, which is created with the holder's activity. buildTooltip attaches the anchor and a
 * container: the given view, or else the activity window's decor view. Optional scroll tracking
 * follows the nearest NestedScrollView or RecyclerView ancestor. The factory finds an Activity in
 * a view's context chain and makes a text tooltip presenter from it.
 */
package app.ui.tooltip

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import model.ModelMarker

@ModelMarker
class TooltipPresenter(
    activityHolder: ActivityHolder,
    private val containerView: View?,
    private val anchorView: View,
    tooltipContentType: TooltipContentType
) {

    /**
     * Built eagerly during construction, so the holder must already give an activity. With neither
     * an activity nor a fragment set, the fragment!! throws here.
     */
    val tooltipView: TooltipView = when (tooltipContentType) {
        TooltipContentType.Text -> TextTooltipView(activityHolder.requireActivity())
        TooltipContentType.ViewContentType -> IconOnlyPopup(activityHolder.requireActivity())
        TooltipContentType.RichContentType -> TextButtonPopup(activityHolder.requireActivity())
        TooltipContentType.ImageContentType -> IconButtonPopup(activityHolder.requireActivity())
    }

    fun buildTooltip(): TooltipView {
        // The anchor and container are set only when the tooltip's context is an Activity;
        // otherwise the view is returned unchanged.
        return tooltipView.apply {
            (context as? Activity)?.let { activity ->
                val decorView = (containerView ?: activity.window.decorView) as ViewGroup
                setAnchorView(anchorView)
                setTooltipContainerView(decorView)
            }
        }
    }

    fun setPosition(position: TooltipPosition) {
        tooltipView.setPosition(position)
    }

    fun setScrollWithParent(scrollWithParent: Boolean) {
        tooltipView.setScrollWithParent(scrollWithParent)
        // A listener is added only when the nearest scroll ancestor is one of the two handled
        // kinds. For any other result, including null, the flag is stored on the view but
        // scrolling is not tracked.
        if (scrollWithParent) {
            val sv = findScrollParent(anchorView)

            when (sv) {
                is NestedScrollView -> {
                    sv.setOnScrollChangeListener(
                        FavoritesResultListener(this)
                    )
                }

                is RecyclerView -> {
                    sv.addOnScrollListener(TooltipScrollListener(this))
                }

                else -> { /* no-op */ }
            }
        }
    }

    companion object {
        /**
         * Recursively walks up the parents and returns the first NestedScrollView or RecyclerView.
         * It returns null once a parent is not a View, such as the view hierarchy's root.
         */
        fun findScrollParent(view: View): View? {
            val p = view.parent
            if (p !is View) {
                return null
            }
            return when (p) {
                is NestedScrollView -> {
                    p
                }
                is RecyclerView -> {
                    p
                }
                is View -> {
                    findScrollParent(p)
                }
                else -> {
                    null
                }
            }
        }
    }

    object TooltipPresenterFactory {
        fun create(targetView: View): TooltipPresenter {
            // Walk up the context wrappers until an Activity is found
            var context: Context = targetView.context
            var foundActivity: Activity? = null
            // The view must sit in an Activity's context chain. If the chain ends at a non-wrapper
            // context first, foundActivity stays null and the constructor's requireActivity
            // throws.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    foundActivity = context
                    break
                }
                context = context.baseContext
            }
            return TooltipPresenter(
                activityHolder = ActivityHolder().apply {
                    this.activity = foundActivity
                },
                containerView = null,
                anchorView = targetView,
                tooltipContentType = TooltipContentType.Text
            )
        }
    }

    /**
     * Holds an activity or a fragment. requireActivity prefers the activity and otherwise needs
     * the fragment to be set.
     */
    class ActivityHolder {
        var fragment: Fragment? = null
        var activity: Activity? = null

        fun requireActivity(): Activity = activity ?: fragment!!.requireActivity()
    }
}
