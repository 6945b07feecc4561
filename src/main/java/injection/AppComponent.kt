/*
 * Holds app-wide providers: an event tracker, a legacy member repository and a view model factory.
 * The nested gifting component keeps its parent and a stamp campaign gifting view model provider.
 */
package injection

import androidx.lifecycle.ViewModelProvider
import app.tracking6.EventTracker
import javax.inject.Provider
import member.LegacyMemberRepository
import viewmodel.StampCampaignGiftingViewModel

class AppComponent(
    val provideTracker: Provider<EventTracker>,
    val legacyMemberRepository: Provider<LegacyMemberRepository>,
    val multiViewModelFactory: ViewModelProvider.Factory,
) {

    class StampGiftingComponentImpl(
        val appComponent: AppComponent,
        val stampCampaignGiftingViewModelProvider: Provider<StampCampaignGiftingViewModel>,
    )
}
