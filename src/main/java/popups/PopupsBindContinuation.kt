package popups

import app.bridevel.BasketUpdate
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.belbetor.popups.views.PopupItem
import belbetor.sound.SoundEffect

/**
 * Body of the coroutine launched by [PopupsViewPresenter.bind] that observes item updates.
 *
 * @property presenter The [PopupsViewPresenter] the item updates are forwarded to
 */
internal class PopupsBindContinuation(
    private val presenter: PopupsViewPresenter,
) {

    /**
     * Collects until the presenter's scope is cancelled; every emission goes through the same
     * collector instance.
     */
    suspend operator fun invoke() {
        presenter.observeItemUpdatedUseCase.invoke().collect(ItemChangedCollector(presenter))
    }

    /**
     * A [FlowCollector] that processes [BasketUpdate] emissions.
     * If the updated item is currently shown as a popup, it updates the displayed state
     * and plays the corresponding sound effect.
     *
     * @property presenter The [PopupsViewPresenter] responsible for handling UI state and sounds.
     */
    private class ItemChangedCollector(
        private val presenter: PopupsViewPresenter,
    ) : FlowCollector<BasketUpdate> {

        override suspend fun emit(value: BasketUpdate) {
            // Only a product popup with a barcode can be matched to an update, so any other popup,
            // or none, ignores the emission.
            val currentPopupItem = presenter.currentPopup as? PopupItem.ProductItem ?: return
            if (currentPopupItem.barcode == null) return
            if (currentPopupItem.barcode != value.item.barcode) return

            // The update replaces the shown state even when the basket update is a removal, so the
            // popup reflects the latest item data.
            presenter.popupState.value = value.item
            with(presenter.soundPlayer) {
                // The when is exhaustive over the four update kinds, so a new kind of BasketUpdate
                // will not compile until it gets a sound.
                val effect = when (value) {
                    is BasketUpdate.BonusAchieved -> SoundEffect.ItemBonus
                    is BasketUpdate.QuantityChanged -> SoundEffect.Tap
                    is BasketUpdate.Removed -> SoundEffect.ItemRemove
                    is BasketUpdate.BonusMissed -> SoundEffect.ItemAdd
                }
                playSound(effect)
            }
        }
    }
}
