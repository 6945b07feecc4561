/*
 * Builds the screen content from the web options and emits it as the view state. URL and inline
 * HTML map straight to content with an idle status, remote HTML is loaded through the view model,
 * and web-flow content is looked up by its type id and stored on the view model first.
 */
package app.feedback

import app.feedback.screen.ScreenStatus
import kotlinx.coroutines.CoroutineScope
import web.WebActivityOptions
import web.WebActivityOptions.WebActivityContent
import webflow3.ScreenContent

public class SetWebOptionsContinuation(
  public val webOptions: WebActivityOptions,
  public val viewModel: WebViewViewModel,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val uiState = when (val content = webOptions.content) {
      is WebActivityContent.UrlContent -> ScreenContent.WebUrl(content.url,
          webOptions.title, ScreenStatus.Idle)
      is WebActivityContent.HtmlContent -> ScreenContent.Html(content.html, ScreenStatus.Idle)
      is WebActivityContent.RemoteHtmlContent -> viewModel.loadRemoteHtml(content.type)
      is WebActivityContent.WebFlowContent -> {
        val webFlow = viewModel.webFlowRepository.getWebFlow(content.type.id)
        viewModel.webFlow = webFlow
        val currentFlow = viewModel.webFlow
        // If the repository has no flow for the id, an empty WebFlow with an Error status is
        // emitted instead.
        if (currentFlow != null) ScreenContent.WebFlow(currentFlow.type, currentFlow.title,
            currentFlow.entryUrl, ScreenStatus.Idle) else ScreenContent.WebFlow("", "", "", ScreenStatus.Error)
      }
    }
    // emit suspends until collectors accept the state, unlike the post calls used for one-off
    // events.
    viewModel.viewStateFlow.emit(uiState)
  }
}
