package app.home.usecase

/**
 * Holder for entry points use case
 */
class EntryPointsHolder(
    val entryPointsUseCase: MyAhLaneEntryPointsUseCase
)
