/*
 * Fills a WebFragment's dependencies by hand from the Hilt application's generated AppComponent.
 * WebComponentHolder keeps one WebComponent in a var, so it can be replaced.
 */
package webclient

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.events.WebflowEvent
import app.di2.AppComponent
import app.di2.UserAgentProvider
import app.di2.createHtmlLoader
import dagger.hilt.internal.GeneratedComponentManagerHolder
import login.BaseUrlResolver
import nl.ah.appie.component.web.webview.WebFragment
import server.ServerURLHelper
import tracking.WebFlowTracker
import viewmodel.WebViewModel
import webflow.WebFlowRepository

object WebComponentHolder {

    var component: WebComponent = WebComponent()
}

class WebComponent {

    /**
     * Needs the fragment attached to an activity, since requireActivity throws otherwise. Call it
     * before the fragment reads any of these fields.
     */
    fun inject(fragment: WebFragment) {
        val application = fragment.requireActivity().application
        val appComponent = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        // Each call builds a new factory, which creates a fresh WebViewModel.
        fragment.factory = viewModelFactory { initializer { WebViewModel() } }
        fragment.webFlowRepository = WebFlowRepository(appComponent.webFlowRepositoryProvider.get())
        fragment.userAgent = UserAgentProvider().get()
        fragment.htmlLoader = appComponent.createHtmlLoader()
        fragment.serverURLHelper = ServerURLHelper(BaseUrlResolver(null))
        fragment.tracker = WebFlowTracker(WebflowEvent(appComponent.analyticsTrackerProvider.get()))
    }
}
