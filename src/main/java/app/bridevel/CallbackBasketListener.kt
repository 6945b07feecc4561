package app.bridevel

import app.callbacks2.SwitchThunkB
import app.callbacks2.SwitchValueProvider

/**
 * This listener is used to execute callbacks on the repository state Basket update  (started finished, failed)
 */
class CallbackBasketListener(
    private val repository: BelbetorTripRepository,
    private val onSuccess: SwitchThunkB,
    private val onFailure: SwitchValueProvider
) : NoOpBasketListener() {

    /**
     * Unregisters this listener from the basket repository before invoking the callback.
     */
    override fun onUpdateStarted() {
        repository.basketRepository.removeObserver(this)
        onFailure.invoke()
    }

    /**
     * The failure hook invokes onSuccess, and the start hook onFailure.
     */
    override fun onUpdateFailed() {
        repository.basketRepository.removeObserver(this)
        onSuccess.invoke()
    }
}
