/*
 * Always yields a successful result holding SearchFieldLaneDataModel, with nothing to load or
 * fail.
 */
package app.cooking.lane

import app.menu.state.LaneDataModel
import app.menu.state.SearchFieldLaneDataModel

class SearchFieldComponentSupplier {
    suspend operator fun invoke(): Result<LaneDataModel> =
        Result.success(SearchFieldLaneDataModel)
}
