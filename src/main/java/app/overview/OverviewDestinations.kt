package app.overview

/**
 * The routes of the push settings flow's three screens (missing from the tree; written from their callers: NavHostBuilder,
 * OverviewScreen, OverviewScreenContent; ActionRunnable opens "AdditionalInformation").
 */
object OverviewDestination {
    const val route = "Overview"
}

object ImportantInformationDestination {
    const val route = "ImportantInformation"
}

object AdditionalInformationDestination {
    const val route = "AdditionalInformation"
}
