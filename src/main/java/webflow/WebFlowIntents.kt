package webflow

import android.content.Context
import android.content.Intent
import app.web.WebPage

/**
 * The intent that opens the web flow page of the given type in the app's web screen, written from its callers
 * (the function is missing from the tree). It names the legacy web screen by its class, as the app's intent
 * factory does, with the extras web.WebActivityLauncher's forRegistration gives it (that launcher and its two web
 * screens are out of the build).
 */
fun createWebFlowIntent(context: Context, type: WebPage): Intent =
    Intent().setClassName(context, "nl.ah.appie.component.web.presentation.legacy.LegacyWebActivity")
        .putExtra("disableHistory", false)
        .putExtra("federatedLogin", false)
        .putExtra("openNonAhUrlExternally", true)
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        .putExtra("webFlowType", type.id)
