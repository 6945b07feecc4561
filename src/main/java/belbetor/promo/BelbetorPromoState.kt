/*
 * Two UI states for the promo screen: loading, or Belbetor unavailable.
 */
package belbetor.promo

internal sealed interface BelbetorPromoState {
    data object Loading : BelbetorPromoState
    data object BelbetorNotAvailable : BelbetorPromoState

}
