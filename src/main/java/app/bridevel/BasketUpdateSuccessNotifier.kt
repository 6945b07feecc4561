package app.bridevel

/**
 * Callback notifier for when basket update succeeds (no error)
 */
class BasketUpdateSuccessNotifier(
    private val repository: BelbetorBasketRepository,
) {
    fun notifyObservers() {
        // Each registered observer is called once. With no observers this is a no-op.
        repository.observers.forEach { it.onUpdateFailed() }
    }
}
