/*
 * For each URL the web view is about to load, decides whether to log out, close the flow or let it
 * load. These outcomes, chat errors and back requests reach the screen as LiveData values. config
 * must be set for exit URLs to apply; while it is null no URL matches.
 */
package viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import content.ErrorBottomSheet
import nl.ah.appie.component.web.webflow.WebFlow
import webclient.WebFragmentHost
import webflow.WebFlowType

class WebViewModel : ViewModel() {

    class Config(val webFlow: WebFlow, val host: WebFragmentHost, val exitUrls: List<String>)

    var config: Config? = null

    private val showChatErrorDialog = MutableLiveData<ErrorBottomSheet>()
    private val logout = MutableLiveData<WebFlowType>()
    private val closeWebFlow = MutableLiveData<Boolean>()
    private val onBack = MutableLiveData<Unit>()

    val showChatErrorDialogLiveData: LiveData<ErrorBottomSheet> get() = showChatErrorDialog
    val logoutLiveData: LiveData<WebFlowType> get() = logout
    val closeWebFlowLiveData: LiveData<Boolean> get() = closeWebFlow
    val onBackLiveData: LiveData<Unit> get() = onBack

    /**
     * Returns true only for an exit URL; the logout path and every other URL give false.
     */
    fun onUrlLoading(url: String): Boolean {
        // A URL without a path, such as an opaque mailto URL, returns false before any check.
        val path = Uri.parse(url).path ?: return false
        // The logout path is checked first, so it never closes the flow even if it is also listed
        // as an exit.
        if (path == LOGOUT_PATH) {
            logout.value = WebFlowType.DASHBOARD
            return false
        }
        val exitUrls = config?.exitUrls.orEmpty()
        if (exitUrls.any { exit -> exit == url || Uri.parse(exit).path == path }) {
            closeWebFlow.value = true
            return true
        }
        return false
    }

    fun onChatError(title: String?, message: String?) {
        showChatErrorDialog.value = ErrorBottomSheet(title, message)
    }

    fun onBackRequested() {
        onBack.value = Unit
    }

    private companion object {
        const val LOGOUT_PATH = "/mijn/uitloggen"
    }
}
