package app.wallet.viewdata

/** The loading state of the wallet's header and of each of its cards. */
enum class LoadingStatus {
    LOADING,
    SUCCESS,
    ERROR,
}
