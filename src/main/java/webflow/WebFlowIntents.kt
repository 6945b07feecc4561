package webflow

import android.content.Context
import android.content.Intent
import app.web.WebPage
import web.WebActivityLauncher

/**
 * The intent that opens the web flow page of the given type in the app's web screen, written from its callers
 * (the function is missing from the tree).
 */
fun createWebFlowIntent(context: Context, type: WebPage): Intent =
    WebActivityLauncher.Factory().forRegistration(context, type).createIntent()
