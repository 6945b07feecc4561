package app.home.usecase

class OverviewCombineLambda(
    private val list: List<*>,
    private val map: Map<*, *>
) {
    operator fun invoke(): MyAhLaneOverviewResult {
        // Both collections are passed through as given, with no copying or checks.
        return MyAhLaneOverviewResult(list, map)
    }
}
