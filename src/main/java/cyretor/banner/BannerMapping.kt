/*
 * Converts search arguments into analytics metadata holding their search filters and no locations.
 */
package cyretor.banner

import app.filter.model.AnalyticsExtraMetaData
import searchmapping.toSearchFilters
import app.search2.SearchArgs

fun SearchArgs.toBanner(): AnalyticsExtraMetaData =
    AnalyticsExtraMetaData(
        searchFilters = toSearchFilters(),
        locations = null,
    )
