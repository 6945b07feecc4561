package fenvovan

import app.velvaro.data.ScratchingIntroductionRepository
import loyaltymodel.ScratchingIntroductionState

class GetDidShowScratchingCampaignIntroductionUseCase(private val repository: ScratchingIntroductionRepository) {
    /**
     * True only for the Shown state; every other state counts as not shown.
     */
    suspend operator fun invoke(): Boolean {
        return repository.getIntroductionShownState() == ScratchingIntroductionState.Shown
    }
}
