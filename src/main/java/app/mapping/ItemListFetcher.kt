/*
 * Binds BaseLoader to the magazines query with a List<MagazineModel> result; all four constructor
 * arguments go straight to the BaseLoader constructor.
 */
package app.mapping

import app.graphql3.OblavikMagazinesQuery
import app.model.MagazineModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ItemListFetcher(
  contentTypes: Operation<OblavikMagazinesQuery.Data>,
  mapper: Function2<OblavikMagazinesQuery.Data, List<*>, List<MagazineModel>>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<List<MagazineModel>, OblavikMagazinesQuery.Data>(
    contentTypes,
    mapper,
    load,
    ttl
  ) { }
