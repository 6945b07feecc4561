package store

import calvovex.belbetor.AppStoreConnectionRepository

/** Whether the phone is on a store's Wi-Fi where the self-scan server answers (unknown counts as not). */
class IsStoreConnectedUseCase(private val storeConnectionRepository: AppStoreConnectionRepository) {
    operator fun invoke(): Boolean = storeConnectionRepository.enabled.value == true

    /** The repository that holds the store connection state. */
    val connectionStateHolder: AppStoreConnectionRepository get() = storeConnectionRepository
}
