/*
 * Initial screen content: a web URL with empty title and URL, status Loading.
 */
package app.feedback

import webflow3.ScreenContent
import app.feedback.screen.ScreenStatus

val defaultViewData = ScreenContent.WebUrl(
    title = "",
    url = "",
    screenStatus = ScreenStatus.Loading
)
