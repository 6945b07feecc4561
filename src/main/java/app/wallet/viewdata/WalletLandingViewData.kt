/*
 * Landing screen state that defaults to a loading header and no rows.
 */
package app.wallet.viewdata

data class WalletLandingViewData(
    val headerInfo: HeaderViewData = HeaderViewData(),
    val components: List<ComponentViewData> = emptyList()
)
