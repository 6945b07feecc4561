/*
 * Fetches a CMS page by documentId, with optional options, and keeps only the rich content parts
 * of its components. CmsZalbeBexAdapter parses the reply into the Data tree below. RichContentData
 * then reshapes a Data into a flatter model: RichContent holds RichContentItem, which holds
 * RichContentDetail, which holds RichContentContent. Media fragments pass through unchanged as
 * ZalbeBexImage, ZalbeBexYouTube and ZalbeBexSelnoRix.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CmsZalbeBexAdapter

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.ixnobex.ZalbeBexSelnoRix
import app.ixnobex.ZalbeBexImage
import app.ixnobex.ZalbeBexYouTube
import app.adapters.ContentPreviewInputAdapter
import app.model4.ContentZalbeBexOptions
import app.model4.ContentMediaBlockType

@Suppress("DEPRECATION")
data class ZalbeBexRichContentDetailQuery(
  val documentId: String,
  val options: com.apollographql.apollo3.api.Optional<ContentZalbeBexOptions?>,
) : com.apollographql.apollo3.api.Query<ZalbeBexRichContentDetailQuery.Data> {
  @Suppress("DEPRECATION")
  data class Data(
    val contentCMSZalbeBex: ContentCMSZalbeBex?,
  ) : Query.Data

  @Suppress("DEPRECATION")
  data class ContentCMSZalbeBex(
    val components: List<Component>?,
  )

  /**
   * onContentFPRichContent corresponds to the inline fragment ... on ContentFPRichContent in
   * document(). Any other component type leaves it null and is told apart only by __typename.
   */
  @Suppress("DEPRECATION")
  data class Component(
    val __typename: String,
    val onContentFPRichContent: OnContentFPRichContent?,
  )

  @Suppress("DEPRECATION")
  data class OnContentFPRichContent(
    val data: Data1?,
  )

  @Suppress("DEPRECATION")
  data class Data1(
    val title: String?,
    val products: List<Product>,
    val link: Link?,
    val body: String,
    val media: Media?,
  )

  @Suppress("DEPRECATION")
  data class Product(
    val id: Int,
  )

  @Suppress("DEPRECATION")
  data class Link(
    val title: String?,
    val mobileLink: String?,
  )

  /**
   * type and __typename describe the block's kind. The three fragment fields hold the media
   * payload itself.
   */
  @Suppress("DEPRECATION")
  data class Media(
    val __typename: String,
    val type: ContentMediaBlockType,
    val zalbeBexImage : ZalbeBexImage?,
    val zalbeBexYouTube : ZalbeBexYouTube?,
    val zalbeBexSelnoRix : ZalbeBexSelnoRix?,
  )

  /**
   * The page's components as the rich content detail mapper reads them: one item per component, whose
   * detail is set only for a rich content component.
   */
  class RichContentData(data: Data) {
    /**
     * A missing page gives a null richContent, and null components give an empty item list. A
     * component that is not rich content still gets an item with a null detail, so item indexes
     * match component indexes. For example, components [rich, other] become items [detail, null].
     */
    val richContent: RichContent? = data.contentCMSZalbeBex?.let { page ->
      RichContent(page.components.orEmpty().map { component ->
        RichContentItem(component.onContentFPRichContent?.let { RichContentDetail(it.data?.let(::RichContentContent)) })
      })
    }
  }

  class RichContent(val items: List<RichContentItem>)

  class RichContentItem(val detail: RichContentDetail?)

  class RichContentDetail(val content: RichContentContent?)

  /** One rich content's fields: its body as text, its link's mobile link as url, its product ids as Long. */
  class RichContentContent(data: Data1) {
    val title: String? = data.title
    val text: String = data.body
    /**
     * Ids are widened from Int to Long in their original order, so [7, 42] becomes [7L, 42L].
     */
    val products: List<RichContentProduct> = data.products.map { RichContentProduct(it.id.toLong()) }
    /**
     * The link's mobileLink becomes url. Any other link target is not carried over.
     */
    val link: RichContentLink? = data.link?.let { RichContentLink(it.title, it.mobileLink) }
    /**
     * Only the three fragment objects are kept. Media.type and __typename are dropped here.
     */
    val media: RichContentMedia? = data.media?.let { RichContentMedia(it.zalbeBexImage, it.zalbeBexYouTube, it.zalbeBexSelnoRix) }
  }

  class RichContentProduct(val id: Long)

  class RichContentLink(val title: String?, val url: String?)

  class RichContentMedia(val image: ZalbeBexImage?, val youTube: ZalbeBexYouTube?, val selnoRix: ZalbeBexSelnoRix?)

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = CmsZalbeBexAdapter.obj(false)


  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * The fragments at the end are referenced by spread inside media, so removing one leaves the
   * query invalid. The Media fields zalbeBexImage, zalbeBexYouTube and zalbeBexSelnoRix map to
   * these spreads and are filled only when __typename matches the fragment's type.
   */
  override fun document(): kotlin.String =
      "query ZalbeBexRichContentDetail(${'$'}documentId: String!, ${'$'}options: ContentZalbeBexOptions) { contentCMSZalbeBex(documentId: ${'$'}documentId, options: ${'$'}options) { components { __typename ... on ContentFPRichContent { data { title products { id } link { title mobileLink } body media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } } } } } }  fragment ContentImageSetBasic on ContentImageSet { width height url variant }  fragment ContentImageVariants on ContentImage { variants { __typename ...ContentImageSetBasic } }  fragment ZalbeBexImage on ContentMediaImage { imageSet { __typename ...ContentImageVariants } }  fragment ZalbeBexYouTube on ContentMediaVideoYoutube { imageSet { __typename ...ContentImageVariants } videoId }  fragment ZalbeBexSelnoRix on ContentMediaVideoSelnoRix { imageSet { __typename ...ContentImageVariants } videoId videoData { width height src assets { width src } } }"

  override fun name(): kotlin.String = "ZalbeBexRichContentDetail"

  override fun id(): kotlin.String = "1b10228d400bd39504170a60d75d5a70a37620858eb46e22c5c88317090929ce"

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    writer.name("documentId")
    StringAdapter.toJson(writer, customScalarAdapters, documentId)
    // When options is Absent, no key is written and the server gets no options. Present(null)
    // writes an explicit null, because the adapter is wrapped in nullable() before present().
    if (options is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("options")
      ContentPreviewInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, options)
    }
  }

}
