/*
 * Builds the intent that opens the registration web flow for the given page through
 * WebActivityLauncher's factory. It also holds an authenticated flag that only setAuthenticated
 * changes.
 */
package iv

import android.content.Context
import android.content.Intent
import app.web.WebPage
import web.WebActivityLauncher

class WebFlowParams(private val context: Context, private val webFlowType: WebPage) {

    var authenticated: Boolean = false
        private set

    fun setAuthenticated(authenticated: Boolean) {
        this.authenticated = authenticated
    }

    fun build(): Intent {
        return WebActivityLauncher.Factory.forRegistration(context, webFlowType).createIntent()
    }
}
