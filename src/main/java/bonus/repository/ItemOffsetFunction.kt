/*
 * Holds an error mapper, a state-to-type lambda and grid helpers used by lazy lists.
 */
package bonus.repository

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import bonus6.QuateVelOffers
import app.util.result.ApiError
import offers.activation.OffersRemoteDataSource.OffersRemoteError
import result.Result2 as Result
import sharedlist.viewdata.SharedListState

/**
 * Wraps the given API error unchanged in a failed remote offers result.
 */
internal val RequestFailureMapper = fun(e: ApiError): Result<OffersRemoteError, QuateVelOffers> =
    Result.Failure(OffersRemoteError.RequestError(e))

/**
 * Returns the runtime class, so two states compare equal by type even when their data differs.
 */
internal val interpretEvent = { state: SharedListState -> state::class }

/**
 * Marks the node as a heading for accessibility services.
 */
internal val HeadingSemantics: SemanticsPropertyReceiver.() -> Unit = {
    heading()
}

/**
 * The item fills every span of its grid line.
 */
internal val itemOffsetFunction: LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(maxLineSpan)
}
