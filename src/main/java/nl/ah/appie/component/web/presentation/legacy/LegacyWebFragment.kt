/*
 * Hosts a WebView and loads one of several sources into it: web flows, plain URLs (optionally
 * through a federated login), styled inline HTML, or remote HTML fetched from a repository. Each
 * load request is stored as a pending Runnable and is posted to the main looper only once the
 * state has left NotInitialized, so a request made before view setup runs when onViewCreated
 * finishes, and the error button re-posts the same request. A single WebFragmentState field,
 * written by the chrome client, the WebViewCallback methods and the flow helpers, drives
 * updateViewForState, which switches between the progress indicator and the web view.
 * onDestroyView cancels posted work, resets the state and detaches the WebView; onDestroy destroys
 * it. While resumed, a region change closes the hosting activity as cancelled.
 */
package nl.ah.appie.component.web.presentation.legacy

import app.analytics.events.WebflowEvent
import clientinfo.UserAgent
import app.config2.AppConfig
import android.net.NetworkConfig
import app.dialog3.AlertDialogFragment
import app.config.FeatureFlagSource
import app.helpers.WebViewHolder
import app.helpers.viewBinding
import app.webview.html.HtmlStyleInjector
import app.webview.html.AssetReader
import app.compose2.ExternalUrlWarningDialog
import app.compose2.ImageChooserLauncher
import logging.Logger
import login.BaseUrlResolver
import login.WebFlowViewModel
import app.oauth.token.OAuthService
import app.network3.FraudDetectionInterceptor
import web.pdf.PdfFileSource
import web.pdf.PdfRemoteSource
import evteTro.presenter.ProgressIndicatorState
import app.region.Region
import app.region.RegionListener
import app.region.RegionRepository
import pdf.model.RemoteHtmlType
import fragment.util.VisibilityAware
import web.WebFragmentState
import web.WebNavigationHandler
import web.WebUiStateSaver
import web.WebViewCallback
import webbase.BaseWebFragment
import web.repository.DefaultRemoteHtmlRepository
import web.repository.DefaultWebFlowRepository
import app.web.legacy.LoadUrlFederatedLoginCoroutine
import app.web.legacy.LoadStyledHtmlRunnable
import app.web.legacy.LoadWebFlowRunnable
import app.web.legacy.PdfDownloadListener
import app.web.legacy.CookieSyncRunnable
import app.web.legacy.LoadWebFlowCoroutine
import app.web.legacy.ShowPdfCoroutine
import login.WebNavigationEvent
import pdf.model.PdfDownloadResult
import web.NavigationWebViewClient
import java.io.File
import app.web.WebPage
import app.web.KeyValueEntry
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.launch

import nl.ah.appie.component.web.domain.model.WebFlowViewData
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import com.eldevex.albertheijn.R
import nl.ah.appie.component.web.databinding.SimpleWebFragmentBinding
import nl.ah.appie.util.progressindicator.ProgressIndicatorView

import okhttp3.OkHttpClient

/**
 * Legacy way of displaying webflows.
 */
class LegacyWebFragment : BaseWebFragment(), VisibilityAware, WebViewCallback, RegionListener, AlertDialogFragment.AlertDialogListener {
    @Inject lateinit var userAgent: UserAgent
    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var networkConfig: NetworkConfig
    @Inject lateinit var oAuthService: OAuthService
    @Inject lateinit var httpClient: OkHttpClient
    /**
     * fetchRemoteHtml reads the AlvoVan conditions HTML from this source.
     */
    @Inject lateinit var remoteHtmlRepository: PdfFileSource
    /**
     * Cleared by onError on a 404 while a web flow id is saved.
     */
    @Inject lateinit var webFlowRepository: PdfRemoteSource
    @Inject lateinit var uiStateSaveable: WebUiStateSaver
    @Inject lateinit var webNavigationHandler: WebNavigationHandler
    @Inject lateinit var baseUrlResolver: BaseUrlResolver
    @Inject lateinit var featureFlagSource: FeatureFlagSource
    @Inject lateinit var regionRepository: RegionRepository
    @Inject lateinit var imageChooserLauncher: ImageChooserLauncher
    @Inject internal lateinit var fraudDetectionIDInterceptor: FraudDetectionInterceptor
    /**
     * Set from the holder in onCreateView and nulled in onDestroyView; the loads and the view
     * updates skip it while it is null.
     */
    var webView: WebView? = null
    /**
     * Only the latest request is kept: each load method replaces it. It is not cleared after
     * running, so the retry button and the next onViewCreated run it again.
     */
    private var pendingLoad: Runnable? = null

    /**
     * Tracked with startArgument on every onStart, so a return from the background tracks it
     * again.
     */
    internal var triggerWebflow: WebflowEvent? = null

    /**
     * Outlives the view: onDestroyView only detaches its WebView, while onDestroy destroys it and
     * drops the holder.
     */
    private var webViewHolder: WebViewHolder? = null

    private var state = WebFragmentState.NotInitialized

    /**
     * Null when there are no arguments or no "web_flow_id" key, and then onStart tracks nothing.
     */
    private val startArgument: String? by lazy {
        arguments?.getString("web_flow_id")
    }

    private val mainHandler = lazy { Handler(Looper.getMainLooper()) }

    private val binding: SimpleWebFragmentBinding by viewBinding { SimpleWebFragmentBinding.bind(requireView()) }

    internal val viewModel: WebFlowViewModel by viewModels()

    /**
     * Only the error button does anything: it re-posts the stored load, which refetches or reloads
     * from scratch.
     */
    private val retryClickListener =
        object : ProgressIndicatorView.OnActionButtonClickListener {
            override fun onEmptyButtonClicked() {}

            override fun onErrorButtonClicked() {
                runPendingLoad()
            }
        }

    /**
     * Registered in the field initializer because registerForActivityResult must be called before
     * the fragment is created; the result goes to imageChooserLauncher, which was handed the file
     * callback in onShowFileChooser.
     */
    private val uploadPhotoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            imageChooserLauncher.onUploadPhotoResult(result)
        }

    internal var listener: Listener? = null

    private fun runPendingLoad() {
        // Skipped while NotInitialized, both before onViewCreated and after onDestroyView;
        // onViewCreated posts the request once the state is Initialized. Posting instead of
        // running defers the load until the current main-thread work is done.
        if (pendingLoad != null && state != WebFragmentState.NotInitialized)
            mainHandler.value.post(pendingLoad!!)
    }

    fun loadRemoteHtmlContent(remoteHtmlType: RemoteHtmlType) {
        Logger.debug("Load content $remoteHtmlType")
        pendingLoad = Runnable {
            // A new coroutine is launched each time the runnable runs, so a retry fetches the HTML
            // again.
            lifecycleScope.launch { fetchRemoteHtml(remoteHtmlType) }
        }
        runPendingLoad()
    }

    fun loadUrl(url: String, authorizeUserWithFederatedToken: Boolean) {
        // Queued like the other loads; a federated login first trades the member's token for a
        // code and loads the page through the federated login path.
        pendingLoad = Runnable {
            setState(WebFragmentState.LoadingPageFromURL)
            updateViewForState()
            // When there is no web view, the runnable has already switched to the loading state
            // and simply stops there.
            val webView = webView ?: return@Runnable
            if (authorizeUserWithFederatedToken) {
                lifecycleScope.launch { LoadUrlFederatedLoginCoroutine(this@LegacyWebFragment, webView, url)() }
            } else {
                // Without a federated login, the fraud detection header is sent as an extra HTTP
                // header on the request.
                webView.loadUrl(url, getFraudDetectionHeaders())
            }
        }
        runPendingLoad()
    }

    fun loadStyledHtml(html: String) {
        // Queued like remote HTML, so the page is loaded once the web view is set up.
        pendingLoad = LoadStyledHtmlRunnable(this, html)
        runPendingLoad()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The WebView is not in the layout. It is inserted at index 0, so in the FrameLayout it is
        // drawn beneath the layout's own children, such as the progress indicator.
        val root = inflater.inflate(R.layout.simple_web_fragment, container, false) as FrameLayout
        val holder = WebViewHolder(inflater.context)
        webViewHolder = holder
        root.addView(
            holder.webView,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        webView = holder.webView
        // On recreation, the saved UI state picks what to reload: the saved web flow if there is
        // an id, otherwise the saved remote HTML type, otherwise nothing. These calls only queue
        // the request, because the state is still NotInitialized here.
        if (savedInstanceState != null) {
            val webFlowId = uiStateSaveable.webFlowId
            if (webFlowId != null) {
                loadWebFlow(
                    webFlowId,
                    uiStateSaveable.webFlowCustomEntryUrl,
                    uiStateSaveable.preferredRegistrationWebFlowId,
                    uiStateSaveable.authorizeUserWithFederatedToken,
                    uiStateSaveable.queryParams,
                )
            } else {
                uiStateSaveable.remoteHtmlType?.let { loadRemoteHtmlContent(it) }
            }
        }
        return root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.progressIndicator) {
            setOnButtonClickListener(retryClickListener)
            // The indicator shows loading until a state change refreshes the view.
            updateViewState(ProgressIndicatorState.LOADING)
        }
        webView?.apply {
            webChromeClient =
                object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {

                        // Once the state is Error or LoginSuccessful, late progress events cannot
                        // change it and so cannot make the page visible again. Otherwise 100 gives
                        // FullyLoadedPage, 45 gives PartiallyLoadedPage and 20 leaves the state
                        // unchanged; the view is refreshed on every event.
                        if (state != WebFragmentState.Error && state != WebFragmentState.LoginSuccessful) {
                            if (newProgress == 100)
                                setState(WebFragmentState.FullyLoadedPage)
                            else if (newProgress > 30) setState(WebFragmentState.PartiallyLoadedPage)
                        }
                        updateViewForState()
                    }

                    override fun onShowFileChooser(
                        webView: WebView,
                        filePathCallback: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams,
                    ): Boolean {
                        imageChooserLauncher.showImagePicker(uploadPhotoLauncher, filePathCallback)
                        // Returning true tells the WebView that the app will invoke
                        // filePathCallback.
                        return true
                    }
                }

            // Must come before runPendingLoad below, or that call would see NotInitialized and
            // skip the queued request.
            setState(WebFragmentState.Initialized)
            // Passing true also clears the cache files on disk.
            clearCache(true)
            requestFocus(View.FOCUS_DOWN)
            @Suppress("SetJavaScriptEnabled")
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.saveFormData = false
            settings.userAgentString = userAgent.toString()
            runPendingLoad()
            // Runs before the queued request, because runPendingLoad only posts it to the looper.
            setDownloadListener(PdfDownloadListener(this@LegacyWebFragment))
        }
    }

    private suspend fun fetchRemoteHtml(remoteHtmlType: RemoteHtmlType) {
        val remoteHtmlModel = try {
            when (remoteHtmlType) {
                RemoteHtmlType.AlvoVanConditions -> (remoteHtmlRepository as DefaultRemoteHtmlRepository).getAlvoVanConditions()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (remoteHtmlModel != null) {
            listener?.setPageTitle(remoteHtmlModel.title)
            // The view is not refreshed here; the next updateViewForState, for example from
            // onProgressChanged while the data loads, shows the page.
            setState(WebFragmentState.FullyLoadedPage)
            webView?.run {
                val styledHtml = run {
                    // The stylesheet is read from the assets on every load and injected into the
                    // fetched markup.
                    val styleString = AssetReader.readAsset(context, "cms/style.css")
                    HtmlStyleInjector.injectStyle(remoteHtmlModel.htmlContent, styleString)
                }
                // Encoding the markup as base64 keeps characters such as '#' or '%' in the HTML
                // from being read as URL syntax by loadData.
                loadData(Base64.encodeToString(styledHtml.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html;charset=UTF-8", "base64")
            }
        } else {
            setState(WebFragmentState.LoginFailed)
            updateViewForState()
        }
    }

    internal var webFlow: WebFlow? = null

    internal var navigationWebViewClient: NavigationWebViewClient? = null

    internal var cookieSyncRunnable: CookieSyncRunnable? = null

    /**
     * Does not touch the views; callers follow it with updateViewForState when the screen must
     * change at once.
     */
    internal fun setState(nextState: WebFragmentState) {
        if (state != nextState) Logger.debug("Changing WebFragment state to $nextState")
        state = nextState
    }

    override val isShown: Boolean
        get() = webView?.takeIf { it.canGoBack() }?.goBack() != null

    override fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, buttonId: Int, bundle: Bundle?): Boolean =
        ExternalUrlWarningDialog.onDialogButtonClicked(alertDialogFragment, buttonId, bundle)

    /**
     * Error and LoginFailed look the same; LoginSuccessful shows the laptop image as the empty
     * state. Any state not listed, including Initialized, PartiallyLoadedPage and FullyLoadedPage,
     * hides the indicator and shows the page.
     */
    internal fun updateViewForState() = when (state) {
            WebFragmentState.Error -> {
                binding.progressIndicator.updateViewState(ProgressIndicatorState.ERROR)
                webView?.visibility = View.INVISIBLE
            }

            WebFragmentState.LoginFailed -> {
                binding.progressIndicator.updateViewState(ProgressIndicatorState.ERROR)
                webView?.visibility = View.INVISIBLE
            }

            WebFragmentState.LoginSuccessful -> {
                binding.progressIndicator.setEmptyImage(R.drawable.man_with_laptop)
                binding.progressIndicator.updateViewState(ProgressIndicatorState.EMPTY)
                webView?.visibility = View.INVISIBLE
            }

            WebFragmentState.LoadingWebFlow,
            WebFragmentState.LoadingPageFromURL,
            WebFragmentState.LoadingPageFromPassedInHtml,
            -> {
                binding.progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
                webView?.visibility = View.INVISIBLE
            }

            else -> {
                binding.progressIndicator.updateViewState(ProgressIndicatorState.HIDDEN)
                webView?.visibility = View.VISIBLE
            }
        }

    /**
     * Implemented by the host to mirror loading progress and titles in its own UI.
     */
    interface Listener {
        fun setWebFlowTitle(webFlow: WebFlowViewData)
        fun showProgress()
        fun hideProgress()
        fun setPageTitle(title: String)
    }

    override fun onUrlChanged(url: String) {
        // The web view reports a new URL: the page counts as loaded and the host's progress is
        // hidden.
        setState(WebFragmentState.FullyLoadedPage)
        updateViewForState()
        listener?.hideProgress()
    }

    override fun onUrlLoaded(url: String) {
        // A new URL starts loading: the page is hidden behind the loading indicator, and the host
        // shows its progress.
        setState(WebFragmentState.LoadingPageFromURL)
        updateViewForState()
        listener?.showProgress()
    }

    override fun onError(errorCode: Int, url: String) {
        // A failing load counts as a login success only in a LOGIN-type flow whose exit URL
        // appears as a substring of the failing URL. For example, an exit URL "/done" matches a
        // failing URL ending in "/done?code=1".
        val isCorrectExitUrlForWebflow = webFlow?.exitUrl?.let {
            val inWebFlow = webFlow?.type == WebPage.LOGIN.id
            inWebFlow && url.contains(it)
        } ?: false
        if (isCorrectExitUrlForWebflow) {
            setState(WebFragmentState.LoginSuccessful)
            updateViewForState()
            return
        } else if (errorCode == 404) {
            webView?.clearHistory()
            if (uiStateSaveable.webFlowId != null) {
                (webFlowRepository as DefaultWebFlowRepository).clear()
            }
        }

        setState(WebFragmentState.Error)
        updateViewForState()
        listener?.hideProgress()
    }

    internal fun finishWithResult(updateData: Boolean) {
        val activity = requireActivity()

        // Only a LegacyWebActivity host is finished, with RESULT_OK when updateData is true; other
        // hosts are left as they are.
        if (activity is LegacyWebActivity) {
            val activityResult = if (updateData) Activity.RESULT_OK else Activity.RESULT_CANCELED
            activity.setResult(activityResult)
            activity.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        triggerWebflow?.let { trigger ->
            startArgument?.let { trigger.trackWebflow(it) }
        }
    }

    override fun onDestroyView() {
        // Removes the posted request so it cannot run against a detached view; the request itself
        // is kept and runs again after the next onViewCreated.
        pendingLoad?.let(mainHandler.value::removeCallbacks)
        // With this state, any load requested before the next onViewCreated is only queued.
        setState(WebFragmentState.NotInitialized)
        webViewHolder?.webView?.also { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            this.webView = null
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        webViewHolder?.let { holder ->
            holder.webView.destroy()
            webViewHolder = null
        }
        super.onDestroy()
    }

    fun loadWebFlow(
        loadWebFlowId: String,
        path: String?,
        title: String?,
        forceReload: Boolean,
        queryParams: List<Pair<String, String>>,
        cookies: List<KeyValueEntry> = emptyList(),
    ) {
        // Queued like remote HTML so that the load waits for view setup and can be retried from
        // the error state. The cookies keep their path flag (the customer service appdata cookie).
        pendingLoad = LoadWebFlowRunnable(this, forceReload, title, loadWebFlowId, path, queryParams, cookies)
        runPendingLoad()
    }

    override fun onPause() {
        webView?.onPause()
        // The region listener is registered only while the fragment is resumed, paired with
        // pausing and resuming the WebView.
        regionRepository.removeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        regionRepository.addListener(this)
        webView?.onResume()
    }

    override fun onRegionChanged(region: Region) {
        // Any region change closes the hosting activity with RESULT_CANCELED.
        finishWithResult(false)
    }

    /** Starts the web flow of [flowId] (LoadWebFlowRunnable calls it once the flow is saved). */
    internal suspend fun startWebFlow(flowId: String, path: String?) {
        LoadWebFlowCoroutine(this, flowId, path)()
    }

    /** Downloads the PDF at [url] into [downloadFolder] and opens it (PdfDownloadListener). */
    internal suspend fun showPdf(url: String, downloadFolder: File) {
        ShowPdfCoroutine(this, url, downloadFolder)()
    }

    /** Sets the cookies of the flow for its url, then loads it (the runnable LoadWebFlowCoroutine made). */
    internal fun syncCookies() {
        // Does nothing while no runnable is set; otherwise the runnable runs later on the main
        // looper.
        cookieSyncRunnable?.let { mainHandler.value.post(it) }
    }

    /** The flow turned into another (registration): it is the flow saved for a reload. */
    internal fun setBelbetorState(webPage: WebPage) {
        // Overwrites the saved flow id, so a recreated view reloads this flow in onCreateView.
        uiStateSaveable.webFlowId = webPage.id
    }

    /** The login the flow's exit url started: in progress, done or failed. */
    internal fun handleLoginState(result: PdfDownloadResult) {
        // In progress keeps the loading indicator, success shows the empty-state image, and
        // failure shows the error with its retry button.
        setState(
            when (result) {
                PdfDownloadResult.InProgress -> WebFragmentState.LoadingWebFlow
                PdfDownloadResult.Success -> WebFragmentState.LoginSuccessful
                PdfDownloadResult.Failed -> WebFragmentState.LoginFailed
            }
        )
        updateViewForState()
    }

    /** Where the flow's URL policy sends the member. */
    internal fun onNavigationEvent(event: WebNavigationEvent) {
        when (event) {
            is WebNavigationEvent.CloseWebPopUp -> finishWithResult(event.flowWasSuccessFull)
            is WebNavigationEvent.ExternalBrowser -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            is WebNavigationEvent.WebPopUp -> startActivity(
                web.WebActivityLauncher.Factory.forRegistration(requireContext(), event.webFlowType).createIntent()
            )
            // Only logged; this event leads to no screen.
            WebNavigationEvent.RegionSelector -> Logger.debug("No screen joined for $event")
            // The loyalty card onboarding (the Flutter profile at its loyalty card page), its login button as asked.
            is WebNavigationEvent.SeldeNexOnboarding -> startActivity(
                Intent(requireContext(), nl.ah.appie.profile.seldenex.SeldeNexOnboardingActivity::class.java)
                    .putExtra("showLoginButton", event.showLoginButton)
            )
        }
    }

    internal fun getFraudDetectionHeaders(): Map<String, String> {
        // A single-entry map built from the interceptor's pair, passed as extra headers to
        // loadUrl.
        return mapOf(fraudDetectionIDInterceptor.createInstallationIdHeader())
    }

    companion object

}
