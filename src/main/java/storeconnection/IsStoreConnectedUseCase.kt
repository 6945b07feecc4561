package storeconnection

/** Whether the phone is connected to a store's self-scan network. */
typealias IsStoreConnectedUseCase = store.IsStoreConnectedUseCase
