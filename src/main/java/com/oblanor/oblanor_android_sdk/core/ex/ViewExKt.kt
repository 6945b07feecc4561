/*
 * Gathers view helpers for the SDK: showing and hiding views and the keyboard, reading screen
 * size, snackbars, tooltips, a timed error dismissal, and rule-driven visibility of form
 * components. Window insets and the visible display frame feed a listener with keyboard state and
 * heights, and the frame size is recorded in DeviceInfo along the way. Screenshots start in
 * onViewDraw, which posts a DispatchRunnable onto the decor view, and PixelCopy results reach the
 * caller through onWindow as a bitmap or null. All rolloutError calls share the file-level
 * inMotion flag.
 */
@file:JvmName("ViewExKt")

package com.oblanor.oblanor_android_sdk.core.ex

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.pixelcopy.PixelCopyUtils
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.custom.ScrollableWebView
import device.DeviceInfo
import app.input.BaseViewComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialog.viewmodel.MainFormDialogViewModel

/**
 * Extension view functions
 */

private var inMotion = false
/**
 * Log tag for the screenshot capture errors that onViewDraw and onWindow report.
 */
private const val TAG = "ViewEx.kt"

/**
 * The callback runs only when hideSoftInputFromWindow returns false, that is, when it reports that
 * it did not hide the keyboard; after a successful hide the callback is not called.
 */
fun View.dismissKeyboard(completed: () -> Unit = {}) {
    val imm: InputMethodManager =
        context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    if (!imm.hideSoftInputFromWindow(windowToken, 0)) {
        completed.invoke()
    }
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

val View.keyboardNotVisible: Boolean
    @SuppressLint("NewApi")
    get() {
        // Tests the IME type in the root window insets; keyboardIsVisible below is the same test
        // without the negation.
        val w = WindowInsetsCompat.toWindowInsetsCompat(this.rootWindowInsets)
        return !w.isVisible(WindowInsetsCompat.Type.ime())
    }

val View.keyboardIsVisible: Boolean
    @SuppressLint("NewApi")
    get() {
        val w = WindowInsetsCompat.toWindowInsetsCompat(this.rootWindowInsets)
        return w.isVisible(WindowInsetsCompat.Type.ime())
    }

fun getDeviceScreenHeightSize(activity: FragmentActivity): Int {
    var screenHeight = 0

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On API 30 and newer the height comes from the activity's display, or 0 when it has none;
        // older releases read the default display's height.
        screenHeight = activity.display?.height ?: 0
    } else {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.also { defaultDisp ->
            defaultDisp.getRealMetrics(displayMetrics)
            screenHeight = defaultDisp.height
        }
    }
    return screenHeight
}

fun getDeviceScreenWidthSize(activity: FragmentActivity): Int {
    var screenWidth = 0

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Mirrors the height lookup for width, giving 0 when the display is missing on API 30 and
        // newer.
        screenWidth = activity.display?.width ?: 0
    } else {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.also { defaultDisp ->
            defaultDisp.getRealMetrics(displayMetrics)
            screenWidth = defaultDisp.width
        }
    }
    return screenWidth
}

fun View.showSnackBar(message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, duration).show()
}

fun View.showActionSnackBar(actionText: String, explanationText: String, duration: Int = Snackbar.LENGTH_LONG, actionListener: () -> Unit) {
    // The listener runs when the action text is tapped; explanationText is the snackbar message.
    Snackbar.make(this, explanationText, duration).setAction(actionText) { _ ->
        actionListener()
    }.show()
}

fun View?.setOnWindowInsetsListener(viewType: ViewTypeMeasuringEvent, listener: (Boolean, Int, Int) -> Unit) {
    // A null receiver returns without registering anything. Only the two ViewTypeMeasuringEvent
    // cases register a listener, and registering replaces any earlier insets listener on this
    // view.
    if (this == null) return

    if (viewType == ViewTypeMeasuringEvent.NestedScrollView) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            // Use the inset to handle the IME visibility
            val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // Get the scroll view that hosts the content
            val nestedScrollView = v.findViewById<View>(R.id.scrollView) as NestedScrollView

            // Get the height of the window's visible area
            val rect = Rect()
            // The visible frame leaves out what the keyboard covers, so its height shrinks while
            // the keyboard is shown.
            v.getWindowVisibleDisplayFrame(rect)
            val visibleHeight =
                rect.bottom - rect.top
            // Writes the frame's bottom and right edges as text to DeviceInfo on every insets
            // pass.
            DeviceInfo.visibleFrameSize = "${rect.bottom} x ${rect.right}"

            // Calculate keyboard height
            val keyboardHeight = v.height - visibleHeight
            // The keyboard height is the view height minus the visible height: a 2000 px view with
            // a frame from 100 to 1200 gives 2000 - 1100 = 900. The third value is the scroll
            // view's height, or 0 when it is not positive.
            listener(keyboardVisible, keyboardHeight, nestedScrollView.height.takeIf { it > 0 } ?: 0)

            // Return the insets to be consumed
            insets
        }
    } else if (viewType == ViewTypeMeasuringEvent.Root) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            // Use the inset to handle the IME visibility
            val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // Get the web view that hosts the content
            val webView = v.findViewById<View>(R.id.webview) as ScrollableWebView

            // Get the height of the window's visible area
            val rect = Rect()
            v.getWindowVisibleDisplayFrame(rect)
            val visibleHeight =
                rect.bottom - rect.top
            DeviceInfo.visibleFrameSize = "${rect.bottom} x ${rect.right}"

            // Calculate keyboard height
            val keyboardHeight = v.height - visibleHeight
            // Uses the same calculation as the scroll view branch, but the third value is the
            // height of the view found by R.id.webview.
            listener(keyboardVisible, keyboardHeight, webView.height.takeIf { it > 0 } ?: 0)

            // Return the insets to be consumed
            insets
        }
    }
}

fun Window.onViewDraw(isReady: (Bitmap?) -> Unit) {
    try {
        // Posting to the decor view's root defers the capture to a later run on that view's
        // thread. If posting throws, the error is logged and isReady gets null right away.
        this.decorView.rootView.post(DispatchRunnable(0, this, isReady))
    } catch (e: Exception) {
        logging(TAG, "Error(handled) while getting screenshot bitmap through PixelCopy, check stacktrace.")
        e.printStackTrace()
        isReady(null)
    }
}

/** The capture that [onViewDraw] posts (run through [DispatchRunnable] kind 0). */
fun onWindow(window: Window, isReady: (Bitmap?) -> Unit) {
    // Maps the PixelCopy outcome to the callback: a copy error logs a message and passes null, and
    // a success passes its bitmap.
    PixelCopyUtils.getViewBitmap(window) { event ->
        when (event) {
            PixelCopyUtils.PixelCopyEvents.OnCopyError -> {
                logging(TAG, "Error while getting the screenshot through PixelCopy API.")
                isReady.invoke(null)
            }
            is PixelCopyUtils.PixelCopyEvents.OnCopySuccess -> {
                isReady.invoke(event.bitmap)
            }
        }
    }
}

fun setTooltip(
    imageView: AppCompatImageView,
    tooltipText: String?
) {
    if (tooltipText == null) return

    // Empty or blank text also leaves the icon untouched, so it is neither made visible nor given
    // a tooltip.
    if (tooltipText.isNotEmpty() && !tooltipText.isBlank()) {
        imageView.visible()
        TooltipCompat.setTooltipText(imageView, tooltipText)
    }
}

/** Shows the tooltip text on this icon, as [setTooltip] does. */
@JvmName("setIconTooltip")
fun AppCompatImageView.setTooltip(tooltipText: String?) {
    setTooltip(this, tooltipText)
}

fun rolloutError(tvError: AppCompatTextView, root: View) {
    // The inMotion flag blocks a second rollout while one is running, and nothing happens when the
    // view tree has no lifecycle owner. After 500 ms the text becomes INVISIBLE, so it keeps its
    // layout space.
    if (tvError.visibility == View.VISIBLE && !inMotion) {
        val lifecycleOwner = root.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                tvError.rolloutLeft()
                inMotion = true
                delay(500L)
                tvError.visibility = View.INVISIBLE
                inMotion = false
            }
        }
    }
}

fun BaseViewComponent.checkViewComponentVisibility(
    viewModel: MainFormDialogViewModel,
    layoutID: String,
    rootView: View,
    isHiddenOnInit: Boolean,
    isVisible: (Boolean) -> Unit
) {
    // singleOrNull gives null when no rule matches this layoutID and also when more than one does,
    // so both cases fall back to isHiddenOnInit.
    val rule = viewModel.ruleTargets.singleOrNull { it.layoutID == layoutID }
    rule?.let {
        if (it.isVisible) {
            rootView.visible()
            isVisible(true)
        }
        // This check runs after isVisible, so a rule with both flags ends up gone and the callback
        // fires twice, last with false. A rule with neither flag changes nothing and never calls
        // back.
        if (it.isGone) {
            rootView.gone()
            isVisible(false)
        }
    } ?: run {
        if (isHiddenOnInit) {
            rootView.gone()
            isVisible(false)
        } else {
            rootView.visible()
            isVisible(true)
        }
    }
}

/** The same check for callers that pass the component first. */
@JvmName("checkComponentVisibility")
fun checkViewComponentVisibility(
    viewComponent: BaseViewComponent,
    viewModel: MainFormDialogViewModel,
    layoutId: String,
    mainView: View,
    conditionalVisibility: Boolean,
    callback: (Boolean) -> Unit
) = viewComponent.checkViewComponentVisibility(viewModel, layoutId, mainView, conditionalVisibility, callback)
