/*
 * Dispatches by a fixed index to handlers that copy a value into Compose state, forward a tab
 * configuration to the activity's navigation stack, set up a folder web view from a loaded URL
 * result, or build an explicit Intent. It also implements Observer, so when registered on LiveData
 * each emitted value runs the same handler as a direct call. Only the last branch returns
 * something other than Unit, and any index other than 0 to 3 takes that branch.
 */
package app.checkout

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Observer
import bonus4.BonusFolderFragment as FolderFragment
import bonus4.BonusWebViewClient as FolderWebViewClient
import folder.LongClickConsumer
import app.deeplink2.TabConfig
import nl.ah.appie.app.tabs.TabActivity
import nl.ah.appie.framework.network.error.RequestException

/** Runs the handler selected by [index] against [target]. */
class EventHandlerDispatcher(
    private val target: Any?,
    private val index: Int
) : Function1<Any?, Any>, Observer<Any?> {
    /** Observed as a LiveData observer, each value goes to the handler. */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                target as MutableState<String>
                val newValue = p1 as String
                target.value = newValue
                return Unit
            }
            1 -> {
                target as MutableIntState
                // Stores only the laid-out height in pixels, so width changes are not tracked.
                val height = (p1 as LayoutCoordinates).size.height
                target.intValue = height
                return Unit
            }
            2 -> {
                val activity = target as TabActivity
                activity.navigationStackHandler.handleNavigationStack(activity, p1 as TabConfig)
                return Unit
            }
            3 -> {
                target as FolderFragment
                @Suppress("UNCHECKED_CAST")
                val result = p1 as Result<String?>
                // Success with a URL sets up and shows the page, while success with null and any
                // failure both go to the error state.
                if (result.isSuccess) {
                    val url = result.getOrNull()
                    if (url != null) {
                        with(target.binding.webView) {
                            setOnLongClickListener(LongClickConsumer())
                            isLongClickable = false
                            requestFocus(View.FOCUS_DOWN)
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            // The suffix is appended only when absent, so running this branch
                            // again does not stack it.
                            if (!settings.userAgentString.contains(" Publitas Web View Integration")) {
                                settings.userAgentString += " Publitas Web View Integration"
                            }
                            webViewClient = FolderWebViewClient(target)
                            val saved = target.savedState
                            // Saved state is restored once and then cleared, so a later result
                            // loads the URL instead of the old page.
                            if (saved != null) {
                                restoreState(saved)
                                target.savedState = null
                            } else {
                                loadUrl(url)
                            }
                        }
                        target.binding.progressIndicator.visibility = View.GONE
                    } else {
                        target.showErrorState(false)
                    }
                } else {
                    val st = result.exceptionOrNull()
                    val err = if (st is RequestException) st else null
                    // Only a RequestException resolving to 404 passes false; any other failure,
                    // such as a 500, passes true.
                    val is404 = err != null && err.resolvedStatusCode == 404
                    target.showErrorState(!is404)
                }
                return Unit
            }
            else -> {
                val resolveInfo = p1 as ResolveInfo
                // Copies the target intent so the original is left untouched, then pins the copy
                // to the resolved activity's package and class.
                val activityIntent = Intent(target as Intent)
                activityIntent.setPackage(resolveInfo.activityInfo.packageName)
                activityIntent.component = ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name
                )
                return activityIntent
            }
        }
    }
}
