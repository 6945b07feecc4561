/*
 * Hosts a LegacyWebFragment under a toolbar and progress bar and tells it what to show, based on
 * intent extras parsed into WebActivityOptions. onCreate must read the options before anything
 * else touches them. On a restored or no-animation start it attaches the fragment and shows the
 * root at once. Otherwise a ShowViewRunnable reveals the root just before the first draw, with a
 * LegacyWebActivityAnimationListener given this activity. The fragment reports title and progress
 * changes through its Listener callbacks. finish plays a hide animation before closing, unless a
 * resource flag turns animations off.
 */
package nl.ah.appie.component.web.presentation.legacy

import com.eldevex.albertheijn.R

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import app.animation.ShowViewRunnable
import app.animation.hideAnimated
import base.ActivityBase
import databinding.LegacyWebBinding
import fragment.util.FragmentVisibility
import app.helpers.ActivityHelper
import intents.IntentExtras
import app.web.legacy.LegacyWebActivityAnimationListener
import nl.ah.appie.component.web.domain.model.WebFlowViewData
import pdf.model.RemoteHtmlType
import com.dynatrace.android.callback.Callback
import androidx.core.view.OneShotPreDrawListener
import web.WebActivityOptions
import web.WebActivityOptions.WebActivityContent
import web.WebNavigationHandler
import app.web.WebPage

class LegacyWebActivity :
    ActivityBase(),
    LegacyWebFragment.Listener,
    WebNavigationHandler {

    /**
     * Inflated on first use, in onCreate; NONE skips locking because only the main thread touches
     * views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LegacyWebBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate; reading it earlier, for example on a back press, throws.
     */
    private lateinit var options: WebActivityOptions

    private var webFragment: LegacyWebFragment? = null

    override fun onBackPressed() {
        // super only runs when history is disabled or no fragment is visible; otherwise the press
        // is consumed here and the activity stays open.
        if (options.disableHistory || !FragmentVisibility.hasVisibleFragment(supportFragmentManager)) {
            super.onBackPressed()
        }
    }

    override fun finish() {
        val noAnimation = resources.getBoolean(R.bool.config_noActivityAnimation)
        if (noAnimation) {
            super.finish()
            return
        }

        val rootView = findViewById<View>(R.id.mainContent)
        // The callback calls finishWithTransition, which uses super.finish, so this override does
        // not run again and restart the animation.
        rootView.hideAnimated { finishWithTransition() }
    }

    override fun inject() {}

    override fun isAllowedUrl(url: String) = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        options = readOptions(intent)

        ActivityHelper.setup(this)
        val appBar = binding.toolbar
        appBar.title = options.title
        setSupportActionBar(appBar)

        val rootView = findViewById<View>(R.id.mainContent)
        val noAnimation = resources.getBoolean(R.bool.config_noActivityAnimation)
        // After recreation the existing fragment is found by tag, so content is loaded only on a
        // fresh start to avoid reloading it.
        if (savedInstanceState != null || noAnimation) {
            attachWebFragment()
            if (savedInstanceState == null) {
                loadContent()
            }
            rootView.visibility = View.VISIBLE
        } else {
            val rootListener = LegacyWebActivityAnimationListener(this)
            // Root visibility is left as the layout sets it; the runnable fires once, just before
            // the first draw.
            OneShotPreDrawListener.add(rootView, ShowViewRunnable(rootView, rootView, rootListener))
        }
    }

    /**
     * Content sources are checked in a fixed order: url, webFlowType, remoteHtmlType, htmlContent.
     * The first one present wins, so an intent carrying both url and htmlContent opens the URL. A
     * webFlowType that WebPage.findById cannot resolve falls through to the next source, and with
     * none found an IllegalStateException is thrown.
     */
    private fun readOptions(intent: Intent): WebActivityOptions {
        val content = intent.getStringExtra("url")?.let {
            WebActivityContent.UrlContent(it)
        } ?: intent.getStringExtra("webFlowType")?.let { type ->
            WebPage.findById(type)?.let {
                val customEntryUrl = intent.getStringExtra("webFlowCustomEntryUrl")
                WebActivityContent.WebFlowContent(it, customEntryUrl)
            }
        } ?: IntentExtras.getParcelableExtra(intent, "remoteHtmlType", RemoteHtmlType::class.java)?.let {
            WebActivityContent.RemoteHtmlContent(it)
        } ?: intent.getStringExtra("htmlContent")?.let {
            WebActivityContent.HtmlContent(it)
        } ?: throw IllegalStateException("No WebView content found")

        val title = intent.getStringExtra("title")
        val disableHistory = intent.getBooleanExtra("disableHistory", false)
        val authorizeUserWithFederatedToken = intent.getBooleanExtra("federatedLogin", false)

        val preferredRegistrationType = intent.getStringExtra("preferredRegistrationWebFlowType")
        val preferredRegistrationWebFlowType = preferredRegistrationType?.let {
            WebPage.getById(it)
        }

        // Defaults to true when the extra is absent.
        val openNonAhUrlsInExternalBrowser = intent.getBooleanExtra("openNonAhUrlExternally", true)

        val keys = intent.getStringArrayExtra("webFlowQueryParamsKeys")
        // zip stops at the shorter array, so three keys with two values yield two pairs. Missing
        // keys or missing values give an empty list.
        val keyValues = when {
            keys == null -> emptyList()
            else -> intent.getStringArrayExtra("webFlowQueryParamsValues")?.let { values ->
                keys zip values
            } ?: emptyList()
        }

        return WebActivityOptions(
            title = title,
            content = content,
            disableHistory = disableHistory,
            authorizeUserWithFederatedToken = authorizeUserWithFederatedToken,
            preferredRegistrationWebFlowType = preferredRegistrationWebFlowType,
            openNonAhUrlsInExternalBrowser = openNonAhUrlsInExternalBrowser,
            webFlowQueryParams = keyValues
        )
    }

    /**
     * Does nothing until attachWebFragment has set webFragment.
     */
    internal fun loadContent() {
        webFragment?.run {
            when (val content = options.content) {
                is WebActivityContent.UrlContent -> loadUrl(content.url, options.authorizeUserWithFederatedToken)
                is WebActivityContent.RemoteHtmlContent -> loadRemoteHtmlContent(content.type)
                is WebActivityContent.WebFlowContent -> loadWebFlow(
                    content.type.id,
                    content.webFlowCustomEntryUrl,
                    options.preferredRegistrationWebFlowType?.id,
                    options.authorizeUserWithFederatedToken,
                    options.webFlowQueryParams
                )
                is WebActivityContent.HtmlContent -> loadStyledHtml(content.html)
            }
        }
    }

    internal fun attachWebFragment() {
        // Only web-flow content has an id; every other content type passes null to the fragment
        // arguments.
        val webFlowId = options.content.let {
            (it as? WebActivityContent.WebFlowContent)?.type?.id
        }

        // A fragment is attached only while the activity is alive; once it is finishing,
        // webFragment stays null and loadContent does nothing.
        if (ActivityHelper.isAlive(this)) {
            // A fragment already registered under the tag is reused, keeping its state. Otherwise
            // a new one is added; commitAllowingStateLoss lets the add go through even after state
            // has been saved.
            webFragment = (
                supportFragmentManager.findFragmentByTag(POPUP_FRAGMENT_TAG) as? LegacyWebFragment
                    ?: LegacyWebFragment().apply fragment@{
                        arguments = bundleOf("title" to options.title, "web_flow_id" to webFlowId)
                        supportFragmentManager.beginTransaction().apply {
                            add(R.id.webViewContainer, this@fragment, POPUP_FRAGMENT_TAG)
                        }.commitAllowingStateLoss()
                    }
                ).also {
                // Set on both the reused and the new fragment, so callbacks always reach the
                // current activity instance.
                it.listener = this
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the listener stops the fragment from calling into, and holding, a destroyed
        // activity.
        if (webFragment != null) {
            webFragment?.listener = null
            webFragment = null
        }
    }

    private fun finishWithTransition() {
        super.finish()
        // 0 means no enter animation for the screen underneath; only the exit animation plays.
        overridePendingTransition(0, R.anim.router_bottom_sheet_exit)
    }

    override fun shouldOverrideUrl(url: String) = false

    override fun loadUrl(url: String) {
        // Intentionally left empty.
    }

    override fun setPageTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun setWebFlowTitle(webFlow: WebFlowViewData) {
        binding.toolbar.title = webFlow.title
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Returns the external-browser flag from the options, which defaults to true.
     */
    override fun canGoBack() = options.openNonAhUrlsInExternalBrowser

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // ENTER and EXIT are paired through try/finally, so EXIT runs even when the handling
        // throws.
        Callback.onOptionsItemSelected_ENTER(item)
        try {
            return when (item.itemId) {
                // The toolbar's up arrow follows the same history rules as the back button.
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } finally {
            Callback.onOptionsItemSelected_EXIT()
        }
    }

    companion object {
        const val NO_RESOURCE = 0
        private const val POPUP_FRAGMENT_TAG = "popup_web_fragment_tag"
    }
}
