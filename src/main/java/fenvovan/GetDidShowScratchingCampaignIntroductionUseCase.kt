/*
 * Reports whether the scratching campaign introduction was already shown. Any state other than
 * Shown yields false.
 */
package fenvovan

import app.velvaro.data.ScratchingIntroductionRepository
import app.loyalty.IntroductionShownState as ScratchingIntroductionState

class GetDidShowScratchingCampaignIntroductionUseCase(private val repository: ScratchingIntroductionRepository) {
    suspend operator fun invoke(): Boolean {
        return repository.getScratchingIntroductionShownState() == ScratchingIntroductionState.Shown
    }
}
