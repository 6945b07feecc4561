/*
 * Turns an untyped value into either a failed Result2 holding an offer-details request error or a
 * full-line grid span, depending on id.
 */
package bonus.repository

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.util.result.ApiError
import offers.activation.OfferDetailsRemoteSource
import result.Result2

// Shared function object; id selects which mapping is applied
class ResultMapper(private val id: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (id) {
        0 -> {
            val requestError = value as ApiError
            Result2.Failure(
                OfferDetailsRemoteSource.OfferDetailsRemoteError.OfferDetailsRequestError(requestError)
            )
        }
        else -> GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
    }
}
