/*
 * Holds a status-code mapper for offer requests and two lambdas for lazy grid items.
 */
package bonus.repository

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import bonus6.QuateVelOffers
import app.util.result.ApiError
import nl.ah.appie.framework.network.error.RequestException
import offers.activation.OffersRemoteDataSource.OffersRemoteError
import result.Result2 as Result

/**
 * A 404 maps to NotFound; any other status becomes an unknown request error.
 */
internal val ItemFunction1 = fun(e: RequestException): Result<OffersRemoteError, Nothing> {
    return when (e.resolvedStatusCode) {
        404 -> Result.Failure(OffersRemoteError.NotFound)
        else -> Result.Failure(OffersRemoteError.RequestError(ApiError.UnknownError))
    }
}

/**
 * Adds no semantics properties at all.
 */
internal val NoItemSemantics: SemanticsPropertyReceiver.() -> Unit = {}

/**
 * The item spans the full line of the grid, so with 3 columns its span is 3.
 */
internal val ItemFunction2: LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(maxLineSpan)
}
