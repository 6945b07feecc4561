package app.evlenia.overview

import app.web.WebPage

/** An overview effect that opens a fixed web page; the fragment opens `stateFlow` in the web screen. */
interface PurchaseOverviewStateSource {
    val stateFlow: WebPage
}
