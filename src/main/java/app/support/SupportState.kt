/*
 * Sealed three-way screen state: loading, loaded with view data, or failed with an ApiError, and
 * each case holds only its own data.
 */
package app.support

import app.order.viewdata2.ZalveLiaViewData
import app.util.result.ApiError

internal sealed class SupportState {
    data object Loading : SupportState()

    data class Loaded(val viewData: ZalveLiaViewData) : SupportState()

    data class Error(val error: ApiError) : SupportState()
}
