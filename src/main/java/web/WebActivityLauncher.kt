/*
 * Builds the Intent that opens the web screen from a mutable WebActivityOptions. Each setter
 * replaces options with an altered copy, so it only takes effect if it is called before
 * createIntent. createIntent picks the Compose or legacy activity and writes the option flags and
 * query parameters as extras. It then adds one extra that depends on the content type. Factory
 * presets the content for either a plain URL or a registration web flow.
 */
package web

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import app.helpers.putParcelableExtra
import app.web.WebPage
import nl.ah.appie.component.web.presentation.legacy.LegacyWebActivity
import nl.ah.appie.component.web.presentation.webview.ui.WebActivity

class WebActivityLauncher(private val context: Context, var options: WebActivityOptions) {
    /**
     * Appends the pair and keeps the order; an existing key is not replaced, so duplicate keys
     * both reach the intent.
     */
    fun addWebFlowQueryParam(key: String, value: String) {
        val updatedParams = options.webFlowQueryParams + Pair(key, value)
        options = options.copy(webFlowQueryParams = updatedParams)
    }

    /**
     * The string is resolved now, with this launcher's context, and not when the activity starts.
     */
    fun setTitleRes(@StringRes titleRes: Int) {
        options = options.copy(title = context.getString(titleRes))
    }

    fun enableFederatedLoginWithoutHistory() {
        options = options.copy(authorizeUserWithFederatedToken = true, disableHistory = true)
    }

    fun setRegistrationWebFlowType(registrationWebFlowType: WebPage) {
        options = options.copy(preferredRegistrationWebFlowType = registrationWebFlowType)
    }

    fun createIntent(): Intent {
        // useComposeWebActivity chooses WebActivity over LegacyWebActivity, and the no-animation
        // flag is set on either one.
        val intent = when (options.useComposeWebActivity) {
            true -> Intent(context, WebActivity::class.java)
            else -> Intent(context, LegacyWebActivity::class.java)
        }
            .putExtra("title", options.title)
            .putExtra("disableHistory", options.disableHistory)
            .putExtra("federatedLogin", options.authorizeUserWithFederatedToken)
            .putExtra(
                "preferredRegistrationWebFlowType",
                options.preferredRegistrationWebFlowType?.id,
            )
            .putExtra(
                "openNonAhUrlExternally",
                options.openNonAhUrlsInExternalBrowser,
            )
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        // Keys and values are sent as two parallel arrays of equal length: for [(a, 1), (b, 2)]
        // they are [a, b] and [1, 2]. With no params, neither extra is set.
        if (options.webFlowQueryParams.isNotEmpty()) {
            val keys = options.webFlowQueryParams.map { it.first }.toTypedArray<String>()
            val values = options.webFlowQueryParams.map { it.second }.toTypedArray<String>()
            intent.putExtra("webFlowQueryParamsKeys", keys)
            intent.putExtra("webFlowQueryParamsValues", values)
        }

        // The when covers each sealed content subtype, so exactly one content extra is added per
        // intent. WebFlowContent also adds its custom entry URL, which may be null.
        return when (val content = options.content) {
            is WebActivityOptions.WebActivityContent.HtmlContent ->
                intent.putExtra("htmlContent", content.html)
            is WebActivityOptions.WebActivityContent.RemoteHtmlContent ->
                intent.apply { putParcelableExtra("remoteHtmlType", content.type) }
            is WebActivityOptions.WebActivityContent.UrlContent ->
                intent.putExtra("url", content.url)
            is WebActivityOptions.WebActivityContent.WebFlowContent -> intent
                .putExtra("webFlowType", content.type.id)
                .putExtra("webFlowCustomEntryUrl", content.webFlowCustomEntryUrl)
        }
    }

    object Factory {
        fun forUrl(context: Context, url: String): WebActivityLauncher {
            return WebActivityLauncher(
                context,
                WebActivityOptions(content = WebActivityOptions.WebActivityContent.UrlContent(url))
            )
        }

        /**
         * The defaults keep the legacy activity and no custom entry URL; all other options take
         * their WebActivityOptions defaults.
         */
        fun forRegistration(
            context: Context,
            type: WebPage,
            webFlowCustomEntryUrl: String? = null,
            useComposeWebActivity: Boolean = false,
        ): WebActivityLauncher {
            return WebActivityLauncher(
                context,
                WebActivityOptions(
                    content = WebActivityOptions.WebActivityContent.WebFlowContent(
                        type,
                        webFlowCustomEntryUrl
                    ),
                    useComposeWebActivity = useComposeWebActivity
                )
            )
        }
    }
}
