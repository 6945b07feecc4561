package app.document.remote

import app.graphql3.CmsResourceBundleQuery
import graphql.BaseLoader

/**
 * Loader for resource-bundle queries whose mapped result is a label map keyed by label key; every
 * argument is passed through to BaseLoader unchanged.
 */
class MapLoader(
    contentTypes: ContentTypes,
    mapper: Function2<CmsResourceBundleQuery.Data, List<*>, Map<String, String?>>,
    refreshing: Boolean,
    idleCapacity: Int
) :
    BaseLoader<Map<String, String?>, CmsResourceBundleQuery.Data>(
        contentTypes,
        mapper,
        refreshing,
        idleCapacity
    )
