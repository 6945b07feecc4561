/*
 * Reports whether a wallet row is still in the loading state.
 */
package app.wallet.viewdata

internal fun ComponentViewData.isLoading(): Boolean {
    return loadingStatus == LoadingStatus.LOADING
}
