/*
 * Fills an OnboardingFragment's cmsRepository and checkInAnalyticsManager from the application's
 * Dagger component, so it must run before the fragment uses either one. Each call builds fresh
 * repository, data source and analytics objects from the component's providers.
 */
package nl.ah.appie.checkin.onboarding

import app.di2.AppComponent
import app.document.remote.DocumentApi
import app.loyalty.stamps.DelegatingEventTracker
import checkinanalytics.CheckInAnalyticsManager
import cms.CmsDataSource
import cms.CmsRepository
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Sets the check-in onboarding's injected fields from the application's component. */
object OnboardingInjector {

    fun inject(fragment: OnboardingFragment) {
        // requireContext throws if the fragment is not attached, so inject needs an attached
        // fragment; the application must also be a GeneratedComponentManagerHolder.
        val component = (fragment.requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        // The data source gets a Retrofit-made DocumentApi, the GraphQL client and Gson, all taken
        // from the component's providers.
        fragment.cmsRepository = CmsRepository(
            CmsDataSource(
                component.retrofitProvider.get().create(DocumentApi::class.java),
                component.graphQLClientProvider.get(),
                component.gsonProvider.get(),
            )
        )
        // Events go through a DelegatingEventTracker wrapped around the component's analytics
        // tracker.
        fragment.checkInAnalyticsManager = CheckInAnalyticsManager(DelegatingEventTracker(component.analyticsTrackerProvider.get()))
    }
}
