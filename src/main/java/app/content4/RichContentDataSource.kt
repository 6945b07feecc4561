package app.content4

import app.graphql3.ZalbeBexRichContentDetailQuery
import app.zalbebex.ZalbeBexMedia
import app.zalbebex.ZalbeBexRichContentDetailModel
import app.zalbebex.ZalbeBexRichContentLinkModel
import graphql.BaseLoader

/**
 * Loader for one rich content page of a flex page: the [index]-th rich content component of the page the [query] names, as
 * its detail model (title, body text, product ids, link, media). The mapping is app/home3/DispatchFunction's (the
 * decompiler's copy of it reads another version of the query), built here in place.
 */
class RichContentDataSource(
    query: ZalbeBexRichContentDetailQuery,
    index: Int,
) : BaseLoader<ZalbeBexRichContentDetailModel, ZalbeBexRichContentDetailQuery.Data>(query, { data, _ -> data.toDetail(index) })

/** Null when the page has no rich content at [index]. */
internal fun ZalbeBexRichContentDetailQuery.Data.toDetail(index: Int): ZalbeBexRichContentDetailModel? {
    val content = contentCMSZalbeBex?.components.orEmpty().mapNotNull { it.onContentFPRichContent?.data }
        .getOrNull(index) ?: return null
    // A link is kept only when both its url and its title are non-empty.
    val link = content.link?.takeIf { !it.mobileLink.isNullOrEmpty() && !it.title.isNullOrEmpty() }
        ?.let { ZalbeBexRichContentLinkModel(it.title, it.mobileLink) }
    // One media kind is mapped: an image first, then a YouTube video, then a SelnoRix video.
    val media: ZalbeBexMedia? = content.media?.let {
        it.zalbeBexImage?.toImageWrapper() ?: it.zalbeBexYouTube?.toHeroImage() ?: it.zalbeBexSelnoRix?.toImageSet()
    }
    return ZalbeBexRichContentDetailModel(content.title, content.body, content.products.map { it.id.toLong() }, link, media)
}
