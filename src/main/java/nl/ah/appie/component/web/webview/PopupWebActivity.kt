/*
 * Shows a WebFragment under a toolbar and decides what it loads from the launch intent's extras.
 * onCreate checks that a content extra exists, attaches the fragment only when edge-to-edge is
 * enabled, and then loads inline HTML, remote HTML, a web flow or a URL, in that order of
 * priority. The fragment calls back through WebFragmentListener and WebViewHost to set the toolbar
 * title, toggle the progress bar and ask about cookies and external links. Back presses go to the
 * fragments first unless history is disabled, and on tablets the screen fades in on open and fades
 * out before finishing.
 */
package nl.ah.appie.component.web.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.commit
import animation.ResponsiveActivityAnimation
import base.BaseActivity
import com.eldevex.albertheijn.R
import common.EdgeToEdgeHelper
import common.onBackPressed
import databinding.PopupWebActivityBinding
import logging.Logger
import nl.ah.appie.component.web.webflow.WebFlow
import remotehtml.RemoteHtmlContent
import remotehtml.RemoteHtmlViewData
import tracing.ClickTraceHook
import tracing.ClickTraceSession
import webview.WebViewHost

/**
 * PopupWebActivity loads urls, content or web flows into a Fragment that contains a WebView.
 */
class PopupWebActivity : BaseActivity(), WebFragment.WebFragmentListener, WebViewHost {

    /**
     * Set only by attachWebFragment and cleared in onDestroy; while it is null, loadContent does
     * nothing.
     */
    var webFragment: WebFragment? = null

    /**
     * Inflated on first access in onCreate; NONE skips locking, so the binding must only be read
     * from one thread, as these activity callbacks are.
     */
    val binding: PopupWebActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        PopupWebActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = intent

        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        EdgeToEdgeHelper.setUp(this)

        val toolbar = binding.toolbar
        // A web flow screen starts with an empty title because onWebFlowChanged fills it in later;
        // otherwise the title extra is shown, which may be null.
        toolbar.title = if (intent.getStringExtra(EXTRA_WEB_FLOW_ID) == null) {
            intent.getStringExtra(EXTRA_TITLE)
        } else {
            ""
        }
        setSupportActionBar(toolbar)

        // At least one of the four content extras must be present; createIntent sets none of them,
        // so callers have to add one.
        if (!intent.hasExtra(EXTRA_URL) && !intent.hasExtra(EXTRA_CONTENT) &&
            !intent.hasExtra(EXTRA_REMOTE_CONTENT) && !intent.hasExtra(EXTRA_WEB_FLOW_ID)
        ) {
            throw UnsupportedOperationException("This activity must be provided with Intent arguments, please use the PopupWebActivityIntentBuilder!")
        }

        val rootView = findViewById<View>(R.id.content)

        // On tablets the content fades in first; the web fragment is attached once the animation is done
        if (savedInstanceState == null && !resources.getBoolean(R.bool.device_is_phone)) {
            ResponsiveActivityAnimation.fadeIn(rootView) {
                attachWebFragment()
                loadContent()
            }
            // On this path the code below does not run, including setting rootView to VISIBLE.
            return
        }

        attachWebFragment()
        // After recreation the fragment is found again by its tag, so content is loaded only on a
        // fresh start when savedInstanceState is null.
        if (savedInstanceState == null) {
            loadContent()
        }
        rootView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so that a fragment which outlives this instance no longer points to a
        // destroyed activity.
        webFragment?.listener = null
        webFragment = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The finally block closes the trace session even when a branch returns or throws.
        ClickTraceHook.onEnter(item)
        try {
            return when (item.itemId) {
                android.R.id.home -> {
                    // The up arrow behaves like back, so fragment history is tried first.
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } finally {
            ClickTraceSession.onExit(ClickTraceSession.Event.OptionsItemSelected)
        }
    }

    fun attachWebFragment() {
        // If edge-to-edge is not enabled, no fragment is attached, webFragment stays null and
        // loadContent loads nothing.
        if (EdgeToEdgeHelper.isEnabled(this)) {
            val fragmentManager = supportFragmentManager
            val existingFragment = fragmentManager.findFragmentByTag(TAG_WEB_FRAGMENT)
            // Reuses a fragment the FragmentManager restored under the tag; only a new fragment
            // gets the title argument and an add transaction, which avoids a duplicate after
            // rotation.
            val fragment = (existingFragment as? WebFragment ?: WebFragment().apply {
                val title = intent.getStringExtra(EXTRA_TITLE)
                arguments = Bundle().apply {
                    putString("title", title)
                }
            }.also {
                fragmentManager.commit { add(R.id.web_fragment_holder, it, TAG_WEB_FRAGMENT) }
            })
            // The listener is set on reused fragments too, because onDestroy cleared it on the
            // previous activity.
            fragment.listener = this
            webFragment = fragment
        }
    }

    fun loadContent() {
        val webFragment = this.webFragment ?: return
        val intent = intent
        val content = intent.getStringExtra(EXTRA_CONTENT)
        val remoteHtmlViewData = intent.getParcelableExtra<RemoteHtmlContent>(EXTRA_REMOTE_CONTENT)
        // Only the first match is loaded; for example, an intent with both EXTRA_CONTENT and
        // EXTRA_URL shows only the content.
        when {
            content != null -> {
                Logger.log("Load content $content")
                webFragment.loadContent(content)
            }

            remoteHtmlViewData != null -> {
                webFragment.loadContent(remoteHtmlViewData)
            }

            else -> {
                val webFlowID = intent.getStringExtra(EXTRA_WEB_FLOW_ID)
                if (webFlowID != null) {
                    val preferredRegistrationWebFlowID = intent.getStringExtra(EXTRA_PREFERRED_REGISTRATION_WEB_FLOW_ID)
                    val authorizeUserWithFederatedToken = intent.getBooleanExtra(EXTRA_AUTHORIZE_USER_WITH_TOKEN, false)

                    val queryParams = run {
                        val keys = intent.getStringArrayExtra(EXTRA_QUERY_PARAM_KEYS)
                        // Values are read only when keys exist, since pairs need both arrays.
                        val values = if (keys != null) {
                            intent.getStringArrayExtra(EXTRA_QUERY_PARAM_VALUES)
                        } else {
                            null
                        }
                        if (keys != null && values != null) {
                            // Pairs are matched by index and cut to the shorter array, so keys
                            // [a,b,c] with values [1,2] give [(a,1),(b,2)].
                            Array(minOf(keys.size, values.size)) { Pair(keys[it], values[it]) }.asList()
                        } else {
                            emptyList()
                        }
                    }

                    // The unnamed fourth argument is always an empty list here.
                    webFragment.loadWebFlow(
                        loadWebFlowId = webFlowID,
                        preferredRegistrationWebFlowId = preferredRegistrationWebFlowID,
                        authorizeUserWithFederatedToken = authorizeUserWithFederatedToken,
                        emptyList(),
                        queryParams = queryParams,
                    )
                } else {
                    val url = intent.getStringExtra(EXTRA_URL)
                    // If no URL is present either, nothing is loaded, because onCreate checks only
                    // that some extra key exists.
                    if (url != null) {
                        val authorizeUserWithFederatedToken =
                            intent.getBooleanExtra(EXTRA_AUTHORIZE_USER_WITH_TOKEN, false)
                        // URL loading never passes query parameters; the query param extras are
                        // used only for web flows.
                        webFragment.loadUrl(
                            url = url,
                            queryParams = emptyList(),
                            authorizeUserWithFederatedToken = authorizeUserWithFederatedToken,
                        )
                    }
                }
            }
        }
    }

    /**
     * Returning false tells the fragment that this host handles no URL itself.
     */
    override fun shouldHandleUrl(url: String) = false

    /**
     * Cookies are kept only when the caller set the extra; the default is false.
     */
    override fun shouldKeepCookies() = intent.getBooleanExtra(EXTRA_KEEP_COOKIES, false)

    override fun onWebFlowChanged(webFlow: WebFlow) {
        // The toolbar follows the current flow's title, which may be null.
        binding.toolbar.title = webFlow.title
    }

    override fun onError(remoteHtmlViewData: RemoteHtmlViewData) {
        // The error page's title replaces the toolbar title.
        binding.toolbar.title = remoteHtmlViewData.title
    }

    /**
     * Intentionally empty: this popup does not track the current URL.
     */
    override fun onCurrentUrlChanged(url: String) {
    }

    override fun onContentShown() {
        binding.navbarProgress.visibility = View.VISIBLE
    }

    override fun onContentHidden() {
        binding.navbarProgress.visibility = View.GONE
    }

    override fun onBackPressed() {
        val intent = intent
        // With history disabled, back skips the fragments and closes the activity; otherwise the
        // fragment manager is asked first, and back stops there if it reports true.
        if (!intent.getBooleanExtra(EXTRA_HISTORY_DISABLED, false)) {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Defaults to true when the extra is absent.
     */
    override fun shouldOpenNonAhUrlsExternally(): Boolean {
        return intent.getBooleanExtra(
            EXTRA_OPEN_NON_AH_URL_IN_EXTERNAL_BROWSER,
            true
        )
    }

    override fun onShowFileChooser(
        webView: WebView,
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams,
    ): Boolean {
        // Returning false declines the request, so no chooser is shown and the callback goes
        // unused.
        return false
    }

    /**
     * These keys must match between the code that writes the intent and the code here that reads
     * it; renaming a string silently drops that extra.
     */
    companion object {
        const val EXTRA_URL = "extra.url"
        const val EXTRA_CONTENT = "extra.content"
        const val EXTRA_REMOTE_CONTENT = "extra.remote.content"
        const val EXTRA_QUERY_PARAM_KEYS = "extra.queryParams.keys"
        const val EXTRA_QUERY_PARAM_VALUES = "extra.queryParams.values"
        const val EXTRA_TITLE = "extra.title"
        const val EXTRA_AUTHORIZE_USER_WITH_TOKEN = "extra.authorizeUserWithFederatedToken"
        const val EXTRA_OPEN_NON_AH_URL_IN_EXTERNAL_BROWSER = "extra.openNonAhUrlsInExternalBrowser"
        const val EXTRA_KEEP_COOKIES = "extra.keepCookies"
        const val EXTRA_WEB_FLOW_ID = "extra.webFlowID"
        const val EXTRA_PREFERRED_REGISTRATION_WEB_FLOW_ID =
            "extra.preferredRegistrationWebFlowID"
        const val EXTRA_HISTORY_DISABLED = "extra.history.disabled"
        const val TAG_WEB_FRAGMENT = "popup_web_fragment_tag"

        /**
         * Builds only the base intent with flags and title; the caller still adds the URL,
         * content, remote content or web flow ID.
         */
        fun createIntent(
            authorizeUserWithFederatedToken: Boolean = false,
            context: Context,
            title: String? = null,
            keepCookies: Boolean = false,
            historyDisabled: Boolean = false,
        ): Intent = Intent(context, PopupWebActivity::class.java).apply {
            putExtra(EXTRA_AUTHORIZE_USER_WITH_TOKEN, authorizeUserWithFederatedToken)
            putExtra(EXTRA_TITLE, title)
            putExtra(EXTRA_KEEP_COOKIES, keepCookies)
            putExtra(EXTRA_HISTORY_DISABLED, historyDisabled)
        }
    }

    /**
     * Calls super.finish directly to bypass the tablet fade in finish(), then plays no enter
     * animation and a fade-out exit.
     */
    fun finishWithTransition() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_fade_out)
    }

    /**
     * Phones finish at once; tablets fade the content out first and then finish through
     * finishWithTransition, so this override is not entered again.
     */
    override fun finish() {
        if (resources.getBoolean(R.bool.device_is_phone)) {
            super.finish()
            return
        }

        ResponsiveActivityAnimation.fadeOut(findViewById(R.id.content)) {
            finishWithTransition()
        }
    }
}
