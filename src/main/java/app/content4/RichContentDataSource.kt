package app.content4

import app.graphql3.ZalbeBexRichContentDetailQuery
import app.zalbebex.ZalbeBexRichContentDetailModel
import com.apollographql.apollo3.api.Error
import graphql.BaseLoader

/**
 * Loader for one rich content page of a flex page: the page the [query] names, handed to [feedItemMapper] as its rich
 * content items (ZalbeBexRichContentDetailQuery.RichContentData), which maps them to the detail model.
 */
class RichContentDataSource(
    query: ZalbeBexRichContentDetailQuery,
    feedItemMapper: (ZalbeBexRichContentDetailQuery.RichContentData, List<Error>) -> Any?,
) : BaseLoader<ZalbeBexRichContentDetailModel, ZalbeBexRichContentDetailQuery.Data>(
    query,
    { data, errors -> feedItemMapper(ZalbeBexRichContentDetailQuery.RichContentData(data), errors) as ZalbeBexRichContentDetailModel? },
)
