package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.events.LoginEventLogger
import app.analytics.events.WebflowEvent
import app.compose2.ImageChooserLauncher
import app.member.holder.MemberPointsHolder
import login.BaseUrlResolver
import login.WebFlowViewModel
import app.network3.FraudDetectionInterceptor
import app.network3.PreferencesHolder
import app.preferences2.AppPreferences
import galrotix.PromotionApi
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import web.WebNavigationHandler
import web.WebUiStateSaver
import web.repository.DefaultRemoteHtmlRepository

/**
 * Injects the legacy web fragment from the application's component (its base, webbase.BaseWebFragment,
 * calls this on the first attach): the remote HTML repository as the web view model gets it, the
 * navigation handler is the hosting activity.
 */
internal fun AppComponent.injectLegacyWebFragment(fragment: LegacyWebFragment) {
    fragment.userAgent = UserAgentProvider().get()
    fragment.oAuthService = oAuthServiceProvider.get()
    fragment.httpClient = okHttpClientProvider.get()
    fragment.remoteHtmlRepository = DefaultRemoteHtmlRepository(
        retrofitProvider.get().create(PromotionApi::class.java),
        application,
        regionRepository(),
    )
    fragment.webFlowRepository = webFlowRepositoryProvider.get()
    fragment.uiStateSaveable = WebUiStateSaver(fragment, "web.WebUiStateSaver")
    fragment.webNavigationHandler = fragment.requireActivity() as WebNavigationHandler
    fragment.featureFlagSource = timeTravelOverridesProvider.get()
    fragment.regionRepository = regionRepository()
    fragment.imageChooserLauncher = ImageChooserLauncher(fragment.requireContext())
    fragment.fraudDetectionIDInterceptor = FraudDetectionInterceptor(application, PreferencesHolder(AppPreferences(application)))
    fragment.baseUrlResolver = BaseUrlResolver(null)
    fragment.triggerWebflow = WebflowEvent(analyticsTrackerProvider.get())
}

/** The legacy web fragment's view model: its web flows, the member log-in, the login event logger. */
internal fun AppComponent.legacyWebViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
    initializer {
        WebFlowViewModel(
            webFlowRepositoryProvider.get(),
            MemberPointsHolder(memberRepositoryProvider.get()),
            LoginEventLogger(analyticsTrackerProvider.get()),
        )
    }
}
