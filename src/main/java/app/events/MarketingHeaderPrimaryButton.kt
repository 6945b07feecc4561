package app.events

import ixnobex.PrimaryButtonViewData

/**
 * Click on a marketing header's primary button: the header's title and subtitle, whether it is
 * the first button, and the button's view data (as the content screen passes its
 * `onMarketingHeaderPrimaryButtonClickEvent`).
 */
typealias MarketingHeaderPrimaryButton = (String, String, Boolean, PrimaryButtonViewData) -> Unit
