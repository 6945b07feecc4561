/*
 * Holds a shop header: title and subtitle each with an analytics value, an optional button and a
 * marketing background.
 */
package ixnobex

data class ShopHeaderViewData(
    val title: String,
    val titleAnalytics: String,
    val subtitle: String?,
    val subtitleAnalytics: String?,
    val buttonViewData: PrimaryButtonViewData?,
    val backgroundViewData: MarketingBackgroundViewData,
) : ZalbeBexViewDataComponent
