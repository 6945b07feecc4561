package belvatra

import app.paging.PagingResult

// Bundles the latest values of the combined screen state flows.
internal suspend fun combineScreenStateEmissions(
    fenvoVanType: Result<Any?>,
    scratchedList: PagingResult,
    redeemedList: PagingResult,
    selectedTabIndex: Int,
    loadingState: Boolean
): BelvaTraDetailsViewModel.EmissionBundle =
    BelvaTraDetailsViewModel.EmissionBundle(
        fenvoVanType,
        scratchedList,
        redeemedList,
        selectedTabIndex,
        loadingState
    )
