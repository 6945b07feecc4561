/*
 * Hosts a WebView that shows a web flow fetched by id, remote HTML from an HtmlLoader, a raw HTML
 * string or a plain URL. Every load request becomes a Runnable kept in pendingAction, which is
 * posted to the main thread only once onViewCreated has configured the WebView and, for hosts that
 * are not authorized, once all cookies have been removed. A web flow load resolves the flow, wires
 * WebViewModel observers and a WebFlowWebViewClient, then replaces pendingAction with a URL load.
 * That URL load either opens the page directly or first fetches a federated token from the host,
 * sets cookies one by one and opens a federated-login URL. Page callbacks and load steps update
 * shared flags (errorShown and the pending flags), from which updateVisibility picks the progress
 * state and WebView visibility. The @State fields are saved and restored through StateSaver, so a
 * recreated fragment can replay its last flow or remote HTML load.
 */
package nl.ah.appie.component.web.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import backpress.BackPressHandler
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.eldevex.albertheijn.R
import content.ErrorBottomSheet
import content.HtmlLoader
import content.RemoteHtmlType
import dispatch.TaskDispatcher
import dispatchers.AppDispatchers
import extensions.findByType
import extensions.readText
import holder.WebViewHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import nl.ah.appie.component.web.databinding.SimpleWebFragmentBinding
import nl.ah.appie.component.web.webflow.WebFlow
import nl.ah.appie.util.viewLifecycleAware
import progress.ProgressState
import server.ServerURLHelper
import token.TokenRepository
import tracking.WebFlowTracker
import useragent.UserAgent
import viewmodel.WebViewModel
import webclient.WebClientCallback
import webclient.WebComponentHolder
import webclient.WebFlowWebViewClient
import webclient.WebFragmentHost
import webflow.WebFlowRepository
import webflow.WebFlowType
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * The hosting activity must implement WebFragmentHost, because several methods cast
 * requireActivity() to it and would throw ClassCastException otherwise.
 */
class WebFragment : Fragment(), BackPressHandler, WebClientCallback {

    /**
     * Binds to requireView(), so it can only be read while the fragment has a view, from
     * onViewCreated until onDestroyView.
     */
    private val binding by viewLifecycleAware { SimpleWebFragmentBinding.bind(requireView()) }

    /**
     * The injected fields are filled by the inject call in onAttach, so they are set before
     * onCreate runs.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var webFlowRepository: WebFlowRepository

    @Inject
    lateinit var userAgent: UserAgent

    @JvmField
    @Inject
    var dispatcher: TaskDispatcher? = null

    /**
     * When null, htmlLoader?.load yields null and loadRemoteHtml stops without showing content or
     * an error.
     */
    @JvmField
    @Inject
    var htmlLoader: HtmlLoader? = null

    @Inject
    lateinit var serverURLHelper: ServerURLHelper

    @JvmField
    @Inject
    var tokenRepository: TokenRepository? = null

    /**
     * When null, onWebFlowLoaded skips tracking.
     */
    @JvmField
    @Inject
    var tracker: WebFlowTracker? = null

    @State
    var webFlowId: String? = null

    @State
    var queryParams: ArrayList<Pair<String, String>> = arrayListOf()

    @State
    var remoteHtmlType: RemoteHtmlType? = null

    /**
     * Each onWebFlowLoaded call appends to this list, and nothing in this class removes entries.
     */
    @State
    var exitUrls: ArrayList<String> = arrayListOf()

    /**
     * Name/value pairs that postLoginRealDeal sets as cookies on the target URL before the
     * federated login.
     */
    @State
    var cookies: ArrayList<Pair<String, String>> = arrayListOf()

    @State
    var preferredRegistrationWebFlowId: String? = null

    @State
    var federatedToken: String? = null

    @State
    var authorizeUserWithFederatedToken = false

    /**
     * Same view as webViewHolder.view. It is set to null in onDestroyView, while the holder lives
     * on until onDestroy destroys the view.
     */
    private var webView: WebView? = null

    private var webViewHolder: WebViewHolder? = null

    private var webViewClient: WebFlowWebViewClient? = null

    private var currentWebFlow: WebFlow? = null

    /**
     * Holds only the latest requested load, because every load method overwrites it. It is not
     * cleared after posting, so each later runPendingAction call posts the same action again.
     */
    private var pendingAction: Runnable? = null

    var listener: WebFragmentListener? = null

    /**
     * Set by onPageError and reset by onPageStarted. While it is set, progress and finish
     * callbacks do not reveal the page.
     */
    private val errorShown = AtomicBoolean()

    /**
     * The retry button repeats the last load in priority order: the saved web flow id, then the
     * saved remote HTML type, and otherwise a plain WebView reload.
     */
    private val retryClickListener: (ProgressState) -> Unit = {
        when {
            webFlowId != null -> {
                webFlowId?.let {
                    loadWebFlow(
                        it,
                        preferredRegistrationWebFlowId,
                        authorizeUserWithFederatedToken,
                        cookies,
                        queryParams
                    )
                    // Points the client at the retried flow and hands it the fragment's federated
                    // token.
                    webViewClient?.let { client ->
                        client.federatedToken = federatedToken
                        client.webFlowId = it
                    }
                }
            }

            remoteHtmlType != null -> remoteHtmlType?.let { loadContent(it) }
            else -> webView?.reload()
        }
    }

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Built with the injected factory, so it must not be read before onAttach has run the
     * injection.
     */
    private val viewModel: WebViewModel by viewModels { factory }

    internal val scope = CoroutineScope(SupervisorJob() + AppDispatchers.background)

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are ready for the rest
        // of the fragment lifecycle.
        WebComponentHolder.component.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the @State fields here, so onCreateView can check them.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the root of simple_web_fragment to be a FrameLayout.
        return (inflater.inflate(R.layout.simple_web_fragment, container, false) as FrameLayout)
            .also { view ->
                val webViewHolder = WebViewHolder(inflater.context).also {
                    this.webViewHolder = it
                }

                // Inserting at index 0 makes the WebView the first child, so later children such
                // as the progress view are drawn over it.
                view.addView(
                    webViewHolder.view,
                    0,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                webView = webViewHolder.view

                // This only happens on recreation. webViewReady is still false here, so these
                // calls just store pendingAction, and onViewCreated or onCookiesRemoved posts it
                // later.
                if (savedInstanceState != null) {
                    when {
                        webFlowId != null -> loadWebFlow(
                            loadWebFlowId = webFlowId!!,
                            preferredRegistrationWebFlowId = preferredRegistrationWebFlowId,
                            authorizeUserWithFederatedToken = authorizeUserWithFederatedToken,
                            cookies = cookies,
                            queryParams = queryParams
                        )

                        remoteHtmlType != null -> loadContent(
                            remoteHtmlType!!
                        )
                    }
                }
            }
    }

    /**
     * Starts in LOADING, then configures the WebView and triggers the pending load either at once
     * or after a cookie wipe.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = binding
        binding.webFragmentProgress.apply {
            setOnButtonClickListener(retryClickListener)
            applyState(ProgressState.LOADING)
        }

        webView?.run {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(
                    view: WebView,
                    newProgress: Int
                ) {
                    // Progress above 10 is treated as enough to show the page, unless an error is
                    // flagged. For example, a callback with 11 clears contentPending, and one with
                    // 10 does nothing.
                    if (newProgress > 10) {
                        if (!errorShown.get()) {
                            contentPending = false
                            updateVisibility()
                        }
                    }
                }

                // The host gets the first chance to handle the file chooser. If it returns false,
                // the default WebChromeClient handling is used.
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean = ((requireActivity() as WebFragmentHost).onShowFileChooser(
                    webView,
                    filePathCallback,
                    fileChooserParams
                ) ||
                    super.onShowFileChooser(
                        webView,
                        filePathCallback,
                        fileChooserParams
                    ))
            }

            // Set before the authorization branch below, so that runPendingAction can post the
            // stored action.
            webViewReady = true

            // Passing true clears the disk cache files as well as the memory cache.
            clearCache(true)
            requestFocus(View.FOCUS_DOWN)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.saveFormData = false
            settings.userAgentString = userAgent.toString()

            // Authorized hosts load at once. Otherwise every cookie is removed first, and the load
            // waits for the removal callback in onCookiesRemoved.
            if ((requireActivity() as WebFragmentHost).isAuthorized()) {
                runPendingAction()
            } else {
                CookieManager.getInstance().removeAllCookies { onCookiesRemoved() }
            }
            setDownloadListener(::onDownloadRequested)
        }
    }

    override fun onResume() {
        super.onResume()

        webView?.onResume()
    }

    /**
     * For the customer-service chat flow only, reads the cookies stored for the flow's resolved
     * entry URL and hands the raw cookie string to the host before the WebView pauses. When there
     * are no cookies, nothing is saved.
     */
    override fun onPause() {
        currentWebFlow?.let { webFlow ->
            if (webFlowId == WebFlowType.CUSTOMER_SERVICE_CHAT.value) {
                val url = serverURLHelper.getServerUrl(webFlow.entryUrl)
                val rawCookies: String? = CookieManager.getInstance().getCookie(url)
                rawCookies?.let { (requireActivity() as WebFragmentHost).saveChatCookies(it) }
            }
        }

        webView?.onPause()

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        StateSaver.saveInstanceState(this, outState)
    }

    override fun onDestroyView() {
        // Drops an action still queued on the main looper, so it cannot run against the detached
        // WebView.
        pendingAction?.let(mainHandler::removeCallbacks)
        // After this, load calls only store their action until the next onViewCreated.
        webViewReady = false
        webViewHolder?.run {
            (view.parent as? ViewGroup)?.removeView(view)
            webView = null
        }

        super.onDestroyView()
    }

    /**
     * The WebView is destroyed here, after onDestroyView has already removed it from its parent.
     */
    override fun onDestroy() {
        webViewHolder?.let {
            it.view.destroy()
            webViewHolder = null
        }

        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only when the WebView has history to go back to. Otherwise the caller
        // handles it.
        return if (webView?.canGoBack() == true) {
            webView?.goBack()
            true
        } else false
    }

    /**
     * Flags the next onPageFinished to clear history, then follows the normal error path. The
     * return inside the inline run exits this method, and nothing happens when there is no
     * WebView.
     */
    override fun onPageErrorNeedingReload() {
        webView?.run {
            needsReload = true
            this@WebFragment.onPageError()
            return
        }
    }

    /**
     * Reveals the page unless an error is flagged, and after a reload that followed an error,
     * clears the history once and resets the flag.
     */
    override fun onPageFinished() {
        if (!errorShown.get()) {
            contentPending = false
            updateVisibility()
        }

        webView
            ?.takeIf { needsReload }
            ?.run {
                clearHistory()
                needsReload = false
            }

        listener?.onContentHidden()
    }

    /**
     * Each new page load clears the error flag and goes back to LOADING until progress passes 10
     * or the page finishes.
     */
    override fun onPageStarted() {
        errorShown.set(false)
        contentPending = true
        updateVisibility()
        listener?.onContentShown()
    }

    override fun onPageError() {
        errorShown.set(true)
        // Asks the repository to clear its cache for the current flow id.
        webFlowId?.let { webFlowRepository.clearCacheFor(it) }
        updateVisibility()
        listener?.onContentHidden()
    }

    /**
     * True only between onViewCreated and onDestroyView, and it decides whether runPendingAction
     * may post.
     */
    private var webViewReady = false

    private var needsReload = false

    /**
     * The three pending flags start as true, so updateVisibility shows LOADING until each relevant
     * step completes.
     */
    private var contentPending = true

    private var webFlowPending = true

    private var remoteHtmlPending = true

    /**
     * Posts the action instead of running it inline, so it runs on the main looper after the
     * current callback returns. It does nothing when no action is stored or the WebView is not
     * ready.
     */
    private fun runPendingAction() {
        val action = pendingAction ?: return
        if (webViewReady) {
            mainHandler.post(action)
        }
    }

    internal fun loadContent(type: RemoteHtmlType) {
        Logger.log("Load content $type")
        pendingAction = loadContentAction(type)
        runPendingAction()
    }

    /**
     * Only stores and, if ready, posts a deferred web flow load. The actual work is in
     * loadWebFlowWithCookies.
     */
    fun loadWebFlow(
        loadWebFlowId: String,
        preferredRegistrationWebFlowId: String?,
        authorizeUserWithFederatedToken: Boolean,
        cookies: List<Pair<String, String>>,
        queryParams: List<Pair<String, String>>
    ) {
        pendingAction = loadWebFlowAction(
            webFlowId = loadWebFlowId,
            preferredLand = preferredRegistrationWebFlowId,
            authorizeUserWithFederatedToken = authorizeUserWithFederatedToken,
            cookies = cookies,
            queryParams = queryParams
        )
        runPendingAction()
    }

    /**
     * Loads a given HTML string. It does not touch remoteHtmlType or remoteHtmlPending, so a retry
     * does not repeat it.
     */
    fun loadContent(content: String) {
        pendingAction = Runnable { loadHtml(content) }
        runPendingAction()
    }

    fun loadUrl(
        url: String,
        queryParams: List<Pair<String, String>>,
        authorizeUserWithFederatedToken: Boolean,
    ) {
        val target = Uri.parse(url).buildUpon()
            .apply { queryParams.forEach { appendQueryParameter(it.first, it.second) } }
            .build().toString()
        pendingAction = loadUrlAction(target, emptyList(), authorizeUserWithFederatedToken)
        runPendingAction()
    }

    private fun loadContentAction(type: RemoteHtmlType): Runnable =
        Runnable { loadRemoteHtml(type) }

    /**
     * Saves the type for state restore and retry. The coroutine is tied to the view lifecycle, so
     * it stops when the view is destroyed. A loader failure shows the error view, and a null
     * result ends quietly with the spinner still showing.
     */
    private fun loadRemoteHtml(type: RemoteHtmlType) {
        remoteHtmlPending = true
        remoteHtmlType = type
        viewLifecycleOwner.lifecycleScope.launch {
            val html = try {
                htmlLoader?.load(type)
            } catch (e: Exception) {
                showError()
                null
            } ?: return@launch

            try {
                loadHtml(html)
                remoteHtmlPending = false
                updateVisibility()
            } catch (e: Exception) {
                // ignore lifecycle exceptions by not calling showError
                if (e !is IllegalStateException) {
                    showError()
                }
            }
        }
    }

    /**
     * The defaults allow a load with only an id: no preferred registration flow, no federated
     * login, no cookies and no query params.
     */
    private fun loadWebFlowAction(
        webFlowId: String,
        preferredLand: String? = null,
        authorizeUserWithFederatedToken: Boolean = false,
        cookies: List<Pair<String, String>> = emptyList(),
        queryParams: List<Pair<String, String>> = emptyList()
    ): Runnable =
        Runnable {
            loadWebFlowWithCookies(
                cookies = cookies,
                authorizeUserWithFederatedToken = authorizeUserWithFederatedToken,
                preferredRegistrationWebFlowId = preferredLand,
                loadWebFlowId = webFlowId,
                queryParams = queryParams
            )
        }

    private fun loadWebFlowWithCookies(
        cookies: List<Pair<String, String>>,
        authorizeUserWithFederatedToken: Boolean,
        preferredRegistrationWebFlowId: String?,
        loadWebFlowId: String,
        queryParams: List<Pair<String, String>>
    ) {
        // Shows LOADING before the flow is fetched.
        webFlowPending = true
        updateVisibility()

        // The lists are copied into new ArrayLists so the @State fields own their data and can be
        // saved to the Bundle.
        this.cookies = arrayListOf<Pair<String, String>>().also { it.addAll(cookies) }
        this.authorizeUserWithFederatedToken = authorizeUserWithFederatedToken
        this.preferredRegistrationWebFlowId = preferredRegistrationWebFlowId

        this.webFlowId = loadWebFlowId
        this.queryParams = arrayListOf<Pair<String, String>>().also { it.addAll(queryParams) }

        viewLifecycleOwner.lifecycleScope.launch {
            val webFlow = try {
                // Thrown errors show the error view. A null flow ends the coroutine without
                // changing the display.
                webFlowRepository.getWebFlowById(loadWebFlowId)
            } catch (e: Exception) {
                showError()
                null
            } ?: return@launch

            try {
                onWebFlowLoaded(webFlow, loadWebFlowId)
            } catch (e: Exception) {
                // ignore lifecycle exceptions by not calling showError
                if (e !is IllegalStateException) {
                    showError()
                }
            }
        }
    }

    /**
     * Tracks the flow, collects exit URLs, wires the view model and client when a WebView exists,
     * and then switches pendingAction from the flow load to a URL load.
     */
    private fun onWebFlowLoaded(
        webFlow: WebFlow,
        flowId: String
    ) {
        tracker?.track(webFlow.type)
        currentWebFlow = webFlow
        webFlow.exitUrl?.let { exitUrls.add(it) }
        // listOfNotNull drops the dashboard entry URL when no DASHBOARD flow is known, leaving
        // only the two fixed paths.
        exitUrls.addAll(
            listOfNotNull(
                "/mijn/dashboard",
                "/mijn/inloggen",
                webFlowRepository.webFlows.findByType(WebFlowType.DASHBOARD)?.entryUrl
            )
        )

        webView?.let { webView ->
            viewModel.also { vm ->
                vm.config = WebViewModel.Config(webFlow, requireActivity() as WebFragmentHost, exitUrls)

                vm.showChatErrorDialogLiveData.observe(
                    viewLifecycleOwner,
                    ::showChatErrorDialog
                )

                vm.logoutLiveData.observe(
                    viewLifecycleOwner,
                    ::updateWebFlowId
                )

                vm.closeWebFlowLiveData.observe(
                    viewLifecycleOwner,
                    ::onCloseWebFlow
                )

                vm.onBackLiveData.observe(
                    viewLifecycleOwner,
                    ::onBackButtonClicked
                )
            }

            // The client is created on the first flow load and reused after that. Whether it
            // ignores SSL errors comes from a boolean resource.
            webViewClient = webViewClient ?: WebFlowWebViewClient(
                this,
                viewModel,
                resources.getBoolean(R.bool.ignore_ssl_errors)
            )

            webViewClient!!.let { webClient ->
                webClient.webFlowId = flowId
                webView.webViewClient = webClient
            }
        }

        // Resolves the flow's entry URL through serverURLHelper and appends the queryParams field
        // that loadWebFlowWithCookies has just set.
        val url = Uri.parse(serverURLHelper.getServerUrl(webFlow.entryUrl)).buildUpon()
            .apply {
                queryParams.forEach {
                    appendQueryParameter(it.first, it.second)
                }
            }.build().toString()

        // From here on, a replay of pendingAction loads this URL directly and does not fetch the
        // flow again.
        pendingAction = loadUrlAction(url, cookies, authorizeUserWithFederatedToken)
        runPendingAction()
        webFlowPending = false
        updateVisibility()
        listener?.onWebFlowChanged(webFlow)
    }

    private fun loadUrlAction(
        url: String,
        cookies: List<Pair<String, String>>,
        authorizeUserWithFederatedToken: Boolean
    ): Runnable =
        Runnable {
            loadUrl(
                url = url,
                authorizeUserWithFederatedToken = authorizeUserWithFederatedToken,
                cookies = cookies
            )
        }

    /**
     * Called from logoutLiveData. It keeps the fragment's saved id and the client's id in step
     * with the new flow type.
     */
    private fun updateWebFlowId(webFlowType: WebFlowType) {
        if (webFlowId != webFlowType.value) {
            val newWebFlowId = webFlowType.value
            if (webFlowId != newWebFlowId) {
                webFlowId = newWebFlowId
                webViewClient?.webFlowId = newWebFlowId
            }
        }
    }

    /**
     * Returns when there is no WebView. On the direct path the cookies list is not used, so
     * cookies are set only on the federated path.
     */
    internal fun loadUrl(
        url: String,
        authorizeUserWithFederatedToken: Boolean,
        cookies: List<Pair<String, String>>
    ) {
        val webView = webView ?: return

        if (authorizeUserWithFederatedToken) {
            // The block is suspended while the fragment is not resumed. A null or blank token
            // leaves the page unloaded and the spinner showing.
            lifecycleScope.launchWhenResumed {
                // get federated token
                (requireActivity() as WebFragmentHost).run {
                    val federatedResponse = withContext(Dispatchers.IO) {
                        getFederatedToken()
                    }

                    val token = federatedResponse.token
                    if (!token.isNullOrBlank()) {
                        postLoginRealDeal(
                            cookiesToSetup = cookies,
                            targetUrl = url,
                            token = token,
                            webView = webView
                        )
                    }
                }
            }
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * Sets the cookies one at a time, starting the next only from the previous callback, and runs
     * the action after the last one. For example, two cookies give setCookie(c1), then
     * setCookie(c2), then the action. An empty list runs the action at once on the calling thread.
     */
    private fun setCookiesThenRun(
        cookieManager: CookieManager,
        url: String,
        cookies: List<Pair<String, String>>,
        doAfterSettingCookies: () -> Unit
    ) {
        if (cookies.isEmpty()) {
            doAfterSettingCookies()
        } else {
            val cookie = cookies.first()
            cookieManager.setCookie(
                url,
                "${cookie.first}=${cookie.second}; Path=/; Secure; HttpOnly"
            ) { _ ->
                setCookiesThenRun(
                    cookieManager = cookieManager,
                    url = url,
                    cookies = cookies.drop(1),
                    doAfterSettingCookies = doAfterSettingCookies
                )
            }
        }
    }

    private fun postLoginRealDeal(
        cookiesToSetup: List<Pair<String, String>>,
        targetUrl: String,
        token: String,
        webView: WebView
    ) {
        CookieManager.getInstance().let { manager ->
            setCookiesThenRun(
                cookieManager = manager,
                cookies = cookiesToSetup,
                url = targetUrl
            ) {
                // Flushes the cookies to persistent storage before the login URL is loaded.
                manager.flush()
                loadFederatedLogin(
                    view = webView,
                    targetUrl = targetUrl,
                    code = token
                )
            }
        }
    }

    private fun loadFederatedLogin(
        view: WebView,
        targetUrl: String,
        code: String
    ) {
        val url = Uri.parse(targetUrl)
        val eventUrl = url.buildUpon()
            .path("/mijn/federated-login")
            .clearQuery()
            .appendQueryParameter("path", "${url.path}${if (url.query == null) "" else "?${url.query}"}")
            .appendQueryParameter("code", code)
            .appendQueryParameter("mobile", "true")
            .build().toString()

        view.loadUrl(eventUrl)
    }

    /**
     * The removal callback can arrive after onDestroyView, so it is ignored when there is no
     * WebView.
     */
    private fun onCookiesRemoved() {
        when {
            webView == null -> Unit
            else -> runPendingAction()
        }
    }

    /**
     * Only the URL is forwarded to the host. The other download details are dropped.
     */
    private fun onDownloadRequested(
        url: String,
        @Suppress("UNUSED_PARAMETER") userAgent: String?,
        @Suppress("UNUSED_PARAMETER") contentDisposition: String?,
        @Suppress("UNUSED_PARAMETER") mimetype: String?,
        @Suppress("UNUSED_PARAMETER") contentLength: Long
    ) {
        (requireActivity() as WebFragmentHost).onDownloadRequested(url)
    }

    @VisibleForTesting
    internal fun showError() {
        binding.webFragmentProgress.apply {
            setErrorFormattedText(0)
            setEmptyFormattedText(0)
            setEmptyButtonText(0)
            applyState(ProgressState.ERROR)
        }
    }

    @VisibleForTesting
    internal fun updateVisibility() {
        if (errorShown.get()) {
            binding.webFragmentProgress.applyState(ProgressState.ERROR)
            webView?.visibility = View.INVISIBLE
            return
        }

        if (!contentPending &&
            (webFlowId == null || !webFlowPending) &&
            (remoteHtmlType == null || !remoteHtmlPending)
        ) {
            binding.webFragmentProgress.applyState(ProgressState.HIDDEN)
            webView?.visibility = View.VISIBLE
        } else {
            binding.webFragmentProgress.applyState(ProgressState.LOADING)
            webView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Reacts to the view model's back event by delegating to the activity's back handling.
     */
    private fun onBackButtonClicked(@Suppress("UNUSED_PARAMETER") event: Unit?) {
        requireActivity().onBackPressed()
    }

    private fun loadHtml(html: String) {
        webView?.run {
            val style = context.readText("cms/style.css").let {
                "<style>$it</style>"
            }

            // the style goes right after <head>, else right after <html>, else in front of the page
            val headPattern = Pattern.compile("(?i)<head>")
            // The replacement writes a lowercase tag. For example, "<HTML><body>" with no head tag
            // becomes "<html><style>…</style><body>".
            var htmlWithInjections = headPattern.matcher(html).replaceFirst("<head>$style")
            if (htmlWithInjections == html) {
                val htmlPattern = Pattern.compile("(?i)<html>")
                htmlWithInjections = htmlPattern.matcher(html).replaceFirst("<html>$style")
            }
            if (htmlWithInjections == html) {
                htmlWithInjections = style + html
            }

            // The data is sent as base64, so '#' or '%' in the page is not read as URL syntax, and
            // the charset comes from the MIME type.
            loadData(Base64.encodeToString(htmlWithInjections.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html;charset=UTF-8", "base64")
        }
    }

    private fun showChatErrorDialog(errorBottomSheet: ErrorBottomSheet) {
        listener?.onError(errorBottomSheet)
    }

    /**
     * Finishes the hosting activity. When refresh is true, it first asks the repository to clear
     * its cache for the current flow.
     */
    private fun onCloseWebFlow(refresh: Boolean) {
        if (refresh) {
            webFlowId?.let { webFlowRepository.clearCacheFor(it) }
        }
        requireActivity().finish()
    }

    /**
     * This is the listener interface that users of the web-fragment should implement
     * to be notified when the content within the web-fragment is shown/hidden.
     */
    interface WebFragmentListener {

        fun onContentShown()

        fun onContentHidden()

        fun onWebFlowChanged(webFlow: WebFlow)

        fun onError(errorBottomSheet: ErrorBottomSheet)

        fun onCurrentUrlChanged(url: String)
    }

    /** A listener that also says whether the page works offline and may be pulled to refresh. */
    interface Listener : WebFragmentListener {

        fun isOfflineModeEnabled(): Boolean

        fun isSwipeRefreshEnabled(): Boolean

        /**
         * A default no-op, so implementers of Listener may skip URL change events.
         */
        override fun onCurrentUrlChanged(url: String) = Unit
    }

    companion object
}
