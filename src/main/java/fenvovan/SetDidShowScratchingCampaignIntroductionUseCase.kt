package fenvovan

import app.velvaro.data.ScratchingIntroductionRepository
import app.loyalty.IntroductionShownState

/**
 * Records that the member has seen the scratching campaign's introduction.
 */
class SetDidShowScratchingCampaignIntroductionUseCase(private val repository: ScratchingIntroductionRepository) {
    suspend operator fun invoke() {
        repository.saveScratchingIntroductionShownState(IntroductionShownState.Shown)
    }
}
