package app.richcontent

import kotlinx.coroutines.CoroutineScope

/**
 * Runs inside the given scope and suspends for as long as the view model's event flow is
 * collected. (The rich content page the sheet hosts is [ZalbeBexFragment] in this tree.)
 */
class NavigationCollector(@JvmField val fragment: ZalbeBexFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each event is handed to a new handler bound to the same fragment.
        fragment.viewModel.events.collect(NavigationHandler(fragment))
    }
}
