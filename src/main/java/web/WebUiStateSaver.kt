/*
 * Keeps web screen settings, exit URLs, query parameters and cookies across state saves by writing
 * them into a Bundle and reading them back under fixed keys. saveState snapshots the current field
 * values, and restoreState overwrites every field, falling back to false, an empty list or null
 * when a key is absent or the bundle itself is null. Query parameters are stored as two
 * index-aligned string lists because a Bundle holds string lists but not lists of pairs. Fields
 * are public vars, so whatever they hold when saveState runs is what gets restored.
 */
package web

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import androidx.core.os.bundleOf
import app.helpers.SavedStateBinder
import app.web.KeyValueEntry
import pdf.model.RemoteHtmlType

class WebUiStateSaver(
    owner: SavedStateRegistryOwner,
    key: String
) : SavedStateBinder(owner, key) {

    var authorizeUserWithFederatedToken: Boolean = false

    var exitUrls: ArrayList<String> = ArrayList()
    var preferredRegistrationWebFlowId: String? = null
    /**
     * Ordered name-value pairs; order and repeated names survive a save because they are stored
     * position by position.
     */
    var queryParams: ArrayList<Pair<String, String>> = ArrayList<Pair<String, String>>()
    var cookies: ArrayList<KeyValueEntry> = ArrayList()
    var webFlowId: String? = null
    var webFlowCustomEntryUrl: String? = null
    var remoteHtmlType: RemoteHtmlType? = null

    override fun saveState(): Bundle {
        // Example: [("a","1"),("b","2")] is saved as keys ["a","b"] and values ["1","2"].
        val queryParamsPairs: Pair<String, List<String>> =
            Keys.QUERY_PARAMS_KEYS to queryParams.map { it.first }
        val queryParamsValues: Pair<String, List<String>> =
            Keys.QUERY_PARAMS_VALUES to queryParams.map { it.second }
        return bundleOf(
            Keys.AUTHORIZE_USER_WITH_FEDERATED_TOKEN to authorizeUserWithFederatedToken,
            Keys.EXIT_URLS to exitUrls,
            Keys.PREFERRED_REGISTRATION_WEB_FLOW_ID to preferredRegistrationWebFlowId,
            queryParamsPairs,
            queryParamsValues,
            Keys.COOKIES to cookies,
            Keys.WEB_FLOW_ID to webFlowId,
            Keys.WEB_FLOW_CUSTOM_ENTRY_URL to webFlowCustomEntryUrl,
            Keys.REMOTE_HTML_TYPE to remoteHtmlType
        )
    }

    override fun restoreState(savedState: Bundle?) {
        // getBoolean already yields false for a missing key; the elvis covers a null bundle.
        authorizeUserWithFederatedToken = savedState?.getBoolean(Keys.AUTHORIZE_USER_WITH_FEDERATED_TOKEN) ?: false
        exitUrls = savedState?.getStringArrayList(Keys.EXIT_URLS) ?: ArrayList()
        preferredRegistrationWebFlowId = savedState?.getString(Keys.PREFERRED_REGISTRATION_WEB_FLOW_ID)

        // Reconstruct queryParams from separate key and value lists
        val keys = savedState?.getStringArrayList(Keys.QUERY_PARAMS_KEYS)
        val values = savedState?.getStringArrayList(Keys.QUERY_PARAMS_VALUES)
        // A missing, empty or size-mismatched list drops every query param, e.g. keys ["a","b"]
        // with values ["1"] restore as empty rather than pairing partially.
        queryParams = if (keys.isNullOrEmpty() || values.isNullOrEmpty() || keys.size != values.size) {
            ArrayList()
        } else {
            // Both lists must have the same size.
            ArrayList<Pair<String, String>>(keys.size).also { dst ->
                keys.indices.forEach { i -> dst.add(keys[i] to values[i]) }
            }
        }

        // The reified bound of getParcelableArrayList and getParcelable requires KeyValueEntry and
        // RemoteHtmlType to be Parcelable.
        cookies = savedState?.getParcelableArrayList<KeyValueEntry>(Keys.COOKIES) ?: ArrayList()
        webFlowId = savedState?.getString(Keys.WEB_FLOW_ID)
        webFlowCustomEntryUrl = savedState?.getString(Keys.WEB_FLOW_CUSTOM_ENTRY_URL)
        remoteHtmlType = savedState?.getParcelable<RemoteHtmlType>(Keys.REMOTE_HTML_TYPE)
    }

    companion object {
        /**
         * Each key is distinct and shares one prefix; renaming a key loses any state saved under
         * its old name.
         */
        internal object Keys {
            const val PREFERRED_REGISTRATION_WEB_FLOW_ID: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.PREFERRED_REGISTRATION_WEB_FLOW_ID"

            const val EXIT_URLS: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.EXIT_URLS"

            const val QUERY_PARAMS_KEYS: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.QUERY_PARAMS_KEYS"
            const val QUERY_PARAMS_VALUES: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.QUERY_PARAMS_VALUES"

            const val COOKIES: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.COOKIES"

            const val AUTHORIZE_USER_WITH_FEDERATED_TOKEN: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.AUTHORIZE_USER_WITH_FEDERATED_TOKEN"

            const val WEB_FLOW_ID: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.WEB_FLOW_ID"

            const val WEB_FLOW_CUSTOM_ENTRY_URL: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.WEB_FLOW_CUSTOM_ENTRY_URL"

            const val REMOTE_HTML_TYPE: String =
                "nl.ah.appie.component.web.webview.WebUiStateSaveableProvider.REMOTE_HTML_TYPE"
        }
    }
}
