/*
 * Clears the loading flag, then records the introduction as shown.
 */
package belvatra

internal suspend fun BelvaTraDetailsViewModel.saveIntroductionShown() {
    loadingState.value = false
    setDidShowScratchingCampaignIntroductionUseCase.invoke()
}
