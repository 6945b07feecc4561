/*
 * Specializes BaseLoader for CMS resource bundle queries, whose mapper turns the query data into a
 * string-to-string map; all four arguments pass to BaseLoader unchanged.
 */
package app.document.remote

import app.graphql3.CmsResourceBundleQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class MapLoader(
    contentTypes: Operation<CmsResourceBundleQuery.Data>,
    mapper: Function2<CmsResourceBundleQuery.Data, List<*>, Map<String, String>>,
    refreshing: Boolean,
    idleCapacity: Int
) :
    BaseLoader<Map<String, String>, CmsResourceBundleQuery.Data>(
        contentTypes,
        mapper,
        refreshing,
        idleCapacity
    )
