/*
 * Packs two unrelated two-argument callbacks into one Function2, chosen by arity. Kind 0 handles
 * the stamps-receiving screen's action button: it tracks the click and posts a navigation event
 * based on the state that was clicked. Any other kind decreases a product's quantity on a taxonomy
 * product list. Both arguments arrive as Any? and are cast for the selected kind, so a wrong owner
 * or argument type throws ClassCastException.
 */
package app.gartatec

import app.loyalty.BalanceChangeErrorReason
import app.model.basket.ProductCardViewData
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.swipe.ItemRelativePosition
import app.tracking2.StampsGiftReceiveSuccessButtonClickEvent
import campaign.state.ScreenState
import gartatec.GartaTecErrorActionButtonClickEvent

/**
 * owner must be a StampsReceivingFragment when arity is 0, and a TaxonomyProductListViewModel for
 * any other value.
 */
internal class ShareActionHandler(private val owner: Any, private val arity: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (arity) {
      0 -> {
        val buttonText = p1 as String
        val stateOnClick = p2 as ScreenState

        val fragment = owner as StampsReceivingFragment

        // The loading branch returns without tracking or posting anything.
        when (stateOnClick) {
          is ScreenState.SuccessState -> {
            val viewModel = fragment.viewModel
            viewModel.analyticsManager.eventTracker.track(StampsGiftReceiveSuccessButtonClickEvent(buttonText))
            viewModel.events.post(SharingEvent.SavingsCampaignDetail(viewModel.gartaTecModel.stampProgramId))
          }
          is ScreenState.ErrorState -> {
            val viewModel = fragment.viewModel
            val content = stateOnClick.content
            val reason: BalanceChangeErrorReason = stateOnClick.errorReason
            val resourceString = reason.toErrorDisplay()
            // The analytics payload is the resolved message text, so it follows the device
            // language.
            val errorMessage = resourceString.resolve(fragment.resources)
            viewModel.analyticsManager.eventTracker.track(GartaTecErrorActionButtonClickEvent(buttonText, errorMessage))
            val gartaTecModel = viewModel.gartaTecModel
            // Only errors that still allow gifting open the gift request; the rest fall back to the campaign detail.
            val event = if (content == null) {
              SharingEvent.SavingsCampaignDetail(gartaTecModel.stampProgramId)
            } else {
              when (reason) {
                BalanceChangeErrorReason.LINK_CONSUMED,
                BalanceChangeErrorReason.LINK_EXPIRED,
                BalanceChangeErrorReason.LINK_NOT_FOUND,
                BalanceChangeErrorReason.NOT_ENOUGH_STAMPS -> SharingEvent.GiftRequest(content, stateOnClick.balance)
                BalanceChangeErrorReason.CANNOT_SELF_SHARE,
                BalanceChangeErrorReason.GENERAL -> SharingEvent.SavingsCampaignDetail(gartaTecModel.stampProgramId)
              }
            }
            viewModel.events.post(event)
          }
          ScreenState.LoadingState -> Unit
        }
        Unit
      }
      else -> {
        // Here p1 is the item position and p2 the product card. The product key is read from the
        // card and passed along with it.
        val position = p1 as ItemRelativePosition
        val product = p2 as ProductCardViewData
        val productKey = product.productKey
        (owner as TaxonomyProductListViewModel).decreaseQuantity(position, product, productKey)
        Unit
      }
    }
  }
}
