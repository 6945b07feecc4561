/*
 * Builds the stamp gifting component from appComponent. The tracker and the legacy member
 * repository are passed as lambdas that read their providers each time they run. The gifting view
 * model's provider builds a new view model over a new ProductRepository on every get().
 */
package app.di2

import androidx.lifecycle.viewmodel.viewModelFactory
import app.product2.ProductRepository
import dagger.internal.Provider
import viewmodel.StampCampaignGiftingViewModel

/**
 * The multi view-model factory is built with an empty initializer block, so no initializer is
 * registered in it.
 */
fun AppComponent.createStampGiftingComponent(): injection.AppComponent.StampGiftingComponentImpl =
    injection.AppComponent.StampGiftingComponentImpl(
        injection.AppComponent(
            provideTracker = { analyticsTrackerProvider.get() },
            legacyMemberRepository = { legacyMemberRepositoryProvider.get() },
            multiViewModelFactory = viewModelFactory { },
        ),
        stampCampaignGiftingViewModelProvider = Provider { StampCampaignGiftingViewModel(ProductRepository(graphQLClientProvider.get())) },
    )
