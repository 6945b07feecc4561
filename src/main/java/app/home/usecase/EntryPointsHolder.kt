package app.home.usecase

/**
 * Holder for entry points use case
 */
class EntryPointsHolder(
    val getMyAhLaneV3EntryPointsUseCase: MyAhLaneEntryPointsUseCase
)
