/*
 * Shows a custom bottom bar built from the notification_bar layout, with a message, an optional
 * icon and an optional action, through Material's BaseTransientBottomBar. The companion methods
 * resolve string resources and pick preset colors, then go through one shared
 * NotificationSnackbarBuilder. makeWithIcon and makeWithDuration resolve the icon drawable and
 * fill in defaults before calling build. build finds a host ViewGroup above the given view,
 * inflates and styles the bar, wraps it in a NotificationSnackbar and shows it before returning,
 * so every path displays the bar at once.
 */
package app.ui.animation

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.NotificationBarBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import nl.ah.appie.util.view.NotificationBarView

class NotificationSnackbar(
    context: Context,
    parent: ViewGroup,
    nBar: LinearLayout,
    content: com.google.android.material.snackbar.ContentViewCallback
) :
    BaseTransientBottomBar<NotificationSnackbar>(context, parent, nBar, content) {


    companion object {
        /**
         * A single builder instance shared by every companion method.
         */
        @JvmField
        val factory = NotificationSnackbarBuilder()

        /**
         * Shortcut method to show a notification bar with the given text from a resource ID.
         */
        @JvmStatic
        @JvmOverloads
        fun showShort(view: View, messageResourceId: Int, duration: Int = 5000) {
            // The returned bar is not kept because build has already shown it; this uses the
            // negative-state background with light text.
            factory.build(view, view.resources.getString(messageResourceId), null,  R.color.system_stateNegative, null, null, duration, R.color.system_neutralTextLight)
        }

        @JvmStatic
        @JvmOverloads
        fun showWithIcon(view: View, messageResourceId: Int, micon: Int? = null) {
            // Passes a fixed numeric color resource as the background and a fixed 5000 ms
            // duration, with no action.
            factory.makeWithIcon(view, view.resources.getString(messageResourceId), micon, 2131099710, null, null, 5000)
        }

        @JvmStatic
        @JvmOverloads
        fun makeFromResource(view: View, messageResourceId: Int, micon: Int? = null, duration: Int = 5000) =
            factory.makeWithDuration(view, view.resources.getString(messageResourceId), micon, duration)
    }

    @SuppressLint("WrongConstant")
    class NotificationSnackbarBuilder {

        companion object {
            /** Shows the message with the icon, as [NotificationSnackbar.showWithIcon]. */
            fun showWithIcon(view: View, message: Int, icon: Int? = null) = NotificationSnackbar.showWithIcon(view, message, icon)
        }

        fun makeWithIcon(
            view: View,
            message: String,
            iconId: Int? = null,
            backgroundColorRes: Int,
            actionText: String? = null,
            action: (() -> Unit)? = null,
            @Duration duration: Int,
        ): NotificationSnackbar {
            // A null iconId gives a null icon, and build then sets no icon.
            val icon = iconId?.let { ContextCompat.getDrawable(view.context, it) }

            return build(view, message, icon, backgroundColorRes, actionText, action, duration, R.color.system_neutralTextLight)
        }

        fun makeWithDuration(
            view: View,
            message: String,
            iconId: Int? = null,
            duration: Int,
        ): NotificationSnackbar = makeWithIcon(view, message, iconId, R.color.system_neutralTextDefault, null,null, duration)

        fun build(
            view: View,
            message: String,
            icon: Drawable? = null,
            backgroundColorRes: Int,
            actionText: String? = null,
            action: (() -> Unit)? = null,
            @Duration duration: Int,
            textColorRes: Int
        ): NotificationSnackbar {
            var parent: ViewGroup? = null
            var currentView: View? = view

            // Traverse the view hierarchy to find the appropriate parent
            while (currentView != null) {
                // Example: for a view in a FrameLayout inside a LinearLayout inside the content
                // FrameLayout, the walk ends at the content frame; a CoordinatorLayout met first
                // would be taken at once.
                when (currentView) {
                    is CoordinatorLayout -> {
                        parent = currentView
                        break
                    }
                    is FrameLayout -> {
                        if (currentView.id == android.R.id.content) {
                            parent = currentView
                            break
                        } else {
                            // Other FrameLayouts are only remembered and the walk goes on, so
                            // without a match the outermost FrameLayout becomes the parent; with
                            // no FrameLayout at all, requireNotNull throws
                            // IllegalArgumentException.
                            parent = currentView
                        }
                    }
                }

                currentView = currentView.parent as? View
            }

            // If no suitable parent is found, throw an exception
            requireNotNull(parent) { "No suitable parent found from the given view. Please provide a valid view." }

            // attachToRoot is false because BaseTransientBottomBar adds the view to parent itself;
            // parent only supplies the layout params.
            val nativeView = LayoutInflater.from(view.context).inflate(R.layout.notification_bar, parent, false) as NotificationBarView
            val binding = NotificationBarBinding.bind(nativeView)

            nativeView.setBackgroundColor(ResourcesCompat.getColor(view.resources, backgroundColorRes, null))
            nativeView.setTextColor(ResourcesCompat.getColor(view.resources, textColorRes, null))

            if (actionText != null) nativeView.setActionText(actionText)
            nativeView.setMessage(message)
            if (icon != null) nativeView.setIcon(icon)

            // nativeView serves as both the content view and the ContentViewCallback, so
            // NotificationBarView must implement that interface.
            return NotificationSnackbar(parent.context, parent, nativeView, nativeView).apply snackbar@{
                this.view.apply {
                    this@snackbar.duration = duration

                    // The snackbar's own frame is made transparent and unpadded so that only the
                    // inflated bar's background and layout show.
                    setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
                    setPadding(0, 0, 0, 0)

                    // Clicking the action runs it and then dismisses the bar; without an action,
                    // no click handler is set.
                    if (action != null) nativeView.setOnActionTextClicked {
                        action.invoke()
                        dismiss()
                    }
                }
            }.also { it.show() }

        }
    }

}
