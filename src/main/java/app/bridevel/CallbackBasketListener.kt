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
     * Re-registers this listener on the basket repository before invoking the callback.
     */
    override fun onUpdateStarted() {
        repository.basketRepository.addObserver(this)
        onFailure.invoke()
    }

    /**
     * The failure hook invokes onSuccess, and the start hook onFailure.
     */
    override fun onUpdateFailed() {
        repository.basketRepository.addObserver(this)
        onSuccess.invoke()
    }
}
