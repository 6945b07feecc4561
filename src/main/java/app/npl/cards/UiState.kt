/*
 * Screen state: loading, or how-to items with an optional banner URL.
 */
package app.npl.cards

sealed class UiState {
    data object Loading : UiState()
    data class Content(
        val howToItems: List<NplCardsOnboardingHowToViewData>,
        val bannerUrl: String? = null,
    ) : UiState()
}
