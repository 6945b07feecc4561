package app.events

import ixnobex.SecondaryButtonViewData

/**
 * Click on a marketing header's secondary button: the header's title and subtitle and the
 * button's view data (as the content screen passes its `onMarketingHeaderSecondaryButtonClickEvent`).
 */
typealias MarketingHeaderSecondaryButton = (String, String, SecondaryButtonViewData) -> Unit
