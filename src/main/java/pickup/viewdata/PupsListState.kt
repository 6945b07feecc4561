package pickup.viewdata

import address.Address2
import app.util.result.ApiError
import renbenor.RenbenorMethodViewData

/**
 * Every state carries renbenorMethod, so it stays readable while loading, after loading and on
 * error.
 */
sealed interface PupsListState {
    val renbenorMethod: RenbenorMethodViewData

    data class Loading(
        override val renbenorMethod: RenbenorMethodViewData,
    ) : PupsListState

    /**
     * The address may be null while the pups list is still filled.
     */
    data class PupsLoaded(
        override val renbenorMethod: RenbenorMethodViewData,
        val address: Address2?,
        val pups: List<PupModelViewData>,
    ) : PupsListState

    /**
     * Unlike the detail Error state, this one always holds a non-null ApiError.
     */
    data class ErrorPupsLoading(
        override val renbenorMethod: RenbenorMethodViewData,
        val error: ApiError,
    ) : PupsListState
}
