/*
 * Turns a member into the web screen's Loaded state and emits it into the view model's
 * mutableState, once per member emission. It combines the federated-token flag, the optional
 * chat-open query and one URL-encoded app data cookie.
 */
package nl.ah.appie.customerservice.webview.ui

import android.net.Uri
import app.customerservice.DeviceAnalyticsParams
import app.model3.Member2
import app.web.KeyValueEntry
import app.web.WebPage

internal class LoadWebFlowCoroutine(
    private val viewModel: CustomerServiceWebViewModel,
    private val buildAppDataCookieUseCase: DeviceAnalyticsParams
) {
    suspend operator fun invoke(member: Member2) {
        val authorizeUserWithFederatedToken = !member.isHybridAppSdkDisabled
        val urlQueries = buildList {
            // openChat true gives a single pair of chat-open and true; false gives an empty list.
            if (viewModel.openChat) add("chat-open" to true.toString())
        }
        val cookie = buildAppDataCookieUseCase()
        val cookieValue = buildAppDataCookieUseCase.serializer.toJson(cookie)
        // Key and JSON value are both URL-encoded, so characters such as spaces or semicolons
        // cannot break the cookie.
        val appDataCookie = KeyValueEntry(
            key = Uri.encode(COOKIE_NAME),
            value = Uri.encode(cookieValue),
            path = true
        )

        viewModel.mutableState.emit(
            CustomerServiceWebState.Loaded(
                WebPage.CUSTOMER_SERVICE.id, authorizeUserWithFederatedToken, urlQueries,
                listOf(appDataCookie)
            )
        )
    }

    companion object {
        private const val COOKIE_NAME = "appdata"
    }
}
