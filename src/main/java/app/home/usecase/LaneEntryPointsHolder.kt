/*
 * Holds a MyAhLaneEntryPointsUseCase for classes that receive it.
 */
package app.home.usecase

class LaneEntryPointsHolder(
    val getMyAhLaneV3EntryPointsUseCase: MyAhLaneEntryPointsUseCase
)
