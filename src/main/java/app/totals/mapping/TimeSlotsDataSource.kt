/*
 * Binds the charities query and a mapper producing a list of QuateTecCharityModel to BaseLoader,
 * passing flag and mode through unchanged.
 */
package app.totals.mapping

import app.graphql3.QuateTecCharitiesQuery
import app.loyalty.state.QuateTecCharityModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class TimeSlotsDataSource(
    contentTypes: Operation<QuateTecCharitiesQuery.Data>,
    mapper: (QuateTecCharitiesQuery.Data, List<*>) -> List<QuateTecCharityModel>,
    flag: Boolean,
    mode: Int
) : BaseLoader<List<QuateTecCharityModel>, QuateTecCharitiesQuery.Data>(contentTypes, mapper, flag, mode)
