/*
 * Holds the event streams a web-flow screen observes and hands out the URL policy for the current
 * login state. Both handlers are built lazily on first request and share navigationEvent. params
 * must be set before policyFor is first called for either state. Later changes to params do not
 * reach a handler that is already built.
 */
package login

import androidx.lifecycle.ViewModel
import web.pdf.PdfRemoteSource
import login.LoginListener
import app.lifecycle.observer.SingleEventLiveData
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import app.web.WebPage
import pdf.model.PdfDownloadResult
import web.repository.DefaultWebFlowRepository
import app.member.holder.MemberPointsHolder
import androidx.lifecycle.viewModelScope
import web.WebNavigationHandler

internal class WebFlowViewModel(
    webFlowRepository: DefaultWebFlowRepository,
    logInUseCase: MemberPointsHolder,
    loginEventListener: LoginListener,
) : ViewModel(), UrlPolicyFactory {

    private val webFlowRepository: PdfRemoteSource = webFlowRepository
    private val logInUseCase: MemberPointsHolder = logInUseCase
    private val loginEventListener: LoginListener = loginEventListener

    val webFlowTypeEvent = SingleEventLiveData<WebPage>()
    /**
     * Each Live property is the same object as its Event counterpart, not a read-only view.
     */
    val webFlowTypeLive = webFlowTypeEvent
    val navigationEvent = SingleEventLiveData<WebNavigationEvent>()
    val navigationLive = navigationEvent

    var params: Params? = null

    val loginStateEvent = SingleEventLiveData<PdfDownloadResult>()
    val loginStateLive = loginStateEvent

    val loadUrlEvent = SingleEventLiveData<String>()
    val loadUrlLive = loadUrlEvent

    /**
     * params!! throws NullPointerException here if params is still null at first use.
     */
    private val loggedInHandler by lazy {
        LoginUrlHandler(
            setOf(loginEventListener),
            loginStateEvent,
            navigationEvent,
            viewModelScope,
            logInUseCase,
            params!!.exitUrls,
        )
    }

    private val loggedOutHandler by lazy {
        WebFlowUrlHandler(
            params!!.webFlow,
            params!!.options,
            loadUrlEvent,
            webFlowTypeEvent,
            navigationEvent,
            webFlowRepository,
        )
    }

    /**
     * Each call for the same state returns the same cached handler instance.
     */
    override fun policyFor(loggedIn: Boolean): UrlOverridePolicy =
        if (loggedIn) loggedInHandler else loggedOutHandler

    /**
     * exitUrls go to the logged-in handler only; the pre-login handler checks the flow's own exitUrl.
     */
    data class Params(
        val webFlow: WebFlow,
        val options: WebNavigationHandler,
        val exitUrls: List<String>,
    )
}
