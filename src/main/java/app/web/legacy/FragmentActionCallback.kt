/*
 * Acts as a one-argument callback whose behavior is picked by kind. Kind 0 reloads the content of
 * a LegacyWebFragment. Any other kind shares text from a MyListFragment. Both the fragment and the
 * argument are cast to the type their branch expects, so a mismatch throws ClassCastException.
 * Each branch returns Unit.
 */
package app.web.legacy

import com.eldevex.albertheijn.R

import android.app.Activity
import android.content.Intent
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import app.mylist.view.MyListFragment
import app.ui.animation.NotificationSnackbar
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment

class FragmentActionCallback(
    val fragment: Fragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> { // onReload
            // The cast only checks the argument's type. The progress state itself is not used.
            p1 as ProgressIndicatorState
            val webFragment = fragment as LegacyWebFragment
            // Picks the reload by priority: a stored web flow id comes first, then a remote HTML
            // type, and only when neither is set is the web view simply reloaded.
            when {
                webFragment.viewModel.webFlowId != null -> webFragment.viewModel.webFlowId?.let { webFlowId ->
                    webFragment
                        .loadWebFlow(
                            flowId = webFlowId,
                            webFlowCustomEntryUrl = webFragment.viewModel.webFlowCustomEntryUrl,
                            preferredRegistrationWebFlowId = webFragment.viewModel
                                .preferredRegistrationWebFlowId,
                            authorizedUserFederatedLogin = webFragment.viewModel.authorizeUserWithFederatedToken,
                            queryParams = webFragment.viewModel.queryParams
                        )
                    // After the flow is requested again, the web client is given the same
                    // registration flow id and flow id. This keeps it in step with the reloaded
                    // flow.
                    webFragment.webClient?.preferredRegistrationWebFlowId =
                        webFragment.viewModel.preferredRegistrationWebFlowId
                    webFragment.webClient?.flowId = webFlowId
                }

                // Runs only when no web flow id is set. It loads remote HTML of the stored type.
                webFragment.viewModel.remoteHtmlType != null -> webFragment.viewModel.remoteHtmlType?.let {
                    webFragment.loadRemoteHtmlSafely(remoteHtmlType = it)
                }

                else -> webFragment.webView?.reload()
            }

            Unit
        }

        else -> { // share the given text, or show an error when there is none
            // The argument may be null. In that case no intent is built and an error snackbar is
            // shown on the list's root view.
            p1 as String?
            val listFragment = fragment as MyListFragment
            p1?.let {
                val context = listFragment.requireActivity()
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND

                    // The calling package and, when the context is an Activity, the calling
                    // activity are added under both ShareCompat's keys and the older
                    // support-library key names, so receivers that read either name find them.
                    putExtra(ShareCompat.EXTRA_CALLING_PACKAGE, context.packageName)

                    putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)

                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                    (context as? Activity)?.componentName?.let {
                        putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY, it)

                        putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", it)
                    }
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        listFragment.resources.getString(R.string.accessibility_contentDescription_start_share)
                    )
                    // The text is stored as a CharSequence and the type is plain text. Any stream
                    // extra, clip data and read-URI grant flag are removed, so only text is shared
                    // and no URI permission is granted.
                    putExtra(Intent.EXTRA_TEXT, it as CharSequence)
                    type = "text/plain"
                    action = Intent.ACTION_SEND
                    removeExtra(Intent.EXTRA_STREAM)

                    clipData = null
                    flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                }
                // Wraps the share intent in a system chooser with no title and starts it from the
                // fragment's activity.
                context.startActivity(Intent.createChooser(shareIntent, null))
            } ?: NotificationSnackbar.showShortWithIcon(
                listFragment.binding.root,
                R.string.share_error,
                R.drawable.ic_error
            )

            Unit
        }
    }
}
