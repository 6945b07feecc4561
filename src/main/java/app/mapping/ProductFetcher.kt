/*
 * Binds BaseLoader to the latest magazines query with a nullable MagazineModel result; the
 * operation, mapper, load flag and ttl pass through unchanged.
 */
package app.mapping

import app.graphql3.LatestMagazinesQuery
import app.model.MagazineModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ProductFetcher(
  contentTypes: Operation<LatestMagazinesQuery.Data>,
  mapper: Function2<LatestMagazinesQuery.Data, List<*>, MagazineModel?>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<MagazineModel?, LatestMagazinesQuery.Data>(
    contentTypes,
    mapper,
    load,
    ttl
  ) { }
