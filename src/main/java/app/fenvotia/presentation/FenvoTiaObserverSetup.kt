/*
 * Keeps the lane's product cards in step with cart changes. It collects the presenter's
 * updated-items signal in the delegate's scope and rebuilds every card of a Success lane from its
 * original product, list name and analytics metadata. The title and subtitle stay as they were.
 */
package app.fenvotia.presentation

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import productcard.LargeProductCardViewDataMapperParams

internal class FenvoTiaObserverSetup(private val delegate: FenvoTiaDelegateImpl) {
    fun setupObservers() {
        // Launches nothing when the delegate has no scope; the collector lives as long as that
        // scope does.
        delegate.scope?.launch {
            // Re-map the shown product cards whenever the presenter reports updated items
            delegate.presenter.observeUpdatedItems().collectLatest {
                delegate.state.update {
                    // A Loading or null lane is returned unchanged, so a signal that arrives
                    // before the first Success does nothing.
                    val successState = it.fenvoTia as? FenvoTiaState.Success ?: return@update it
                        it.copy(
                            fenvoTia = FenvoTiaState.Success(
                                products = successState.products.map { productCard ->
                                    delegate.largeProductCardMapper.map(
                                        LargeProductCardViewDataMapperParams(
                                            product = productCard.originalProduct,
                                            listName = productCard.listName,
                                            analyticsExtraMetaData = productCard.analyticsExtraMetaData,
                                        ),
                                    )
                                },
                                title = successState.title,
                                subtitle = successState.subtitle,
                            ),
                        )
                }
            }
        }
    }
}
