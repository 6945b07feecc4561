package app.mapping

import app.graphql3.OblavikMagazinesLatestQuery
import app.model.MagazineModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for the latest magazine; its result is nullable because there may be no magazine.
 */
class ProductFetcher(
  contentTypes: Operation<OblavikMagazinesLatestQuery.Data>,
  mapper: Function2<OblavikMagazinesLatestQuery.Data, List<*>, MagazineModel?>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<MagazineModel?, OblavikMagazinesLatestQuery.Data>(
    contentTypes,
    mapper,
    load,
    ttl
  ) { }
