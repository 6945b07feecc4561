package app.routes

/** A route into the lifestyle check screens that the flow screens ask the intent factory for. */
sealed interface CRoute {

    data class Results(
        val isDeeplink: Boolean,
        val checkNavigationSuggestion: Boolean,
        val restartCheck: Boolean,
    ) : CRoute
}
