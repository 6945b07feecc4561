/*
 * Defines a GraphQL query that fetches one content page by document id, with optional options and
 * an enum-style flag, and maps the answer onto nested result classes. The query text and its
 * fragments come from document(), the variables are written by serializeVariables(), and the
 * response is parsed by ContentCmsZalbeBexAdapter into Data. Data holds a ContentCMSZalbeBex with
 * a header, a list of components and meta. Header and Component carry __typename and type plus one
 * nullable field per fragment. Every class compares and hashes by value over the same fields it
 * prints.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.ContentPreviewInputAdapter
import app.ixnobex.ZalbeBexArticle
import app.ixnobex.ZalbeBexBrandHeader
import app.ixnobex.ZalbeBexForm
import app.ixnobex.ZalbeBexMarketingHeader
import app.ixnobex.ZalbeBexPlaceholder
import app.ixnobex.ZalbeBexFenvoTia
import app.ixnobex.ZalbeBexRecipe
import app.ixnobex.ZalbeBexRichContent
import app.ixnobex.ZalbeBexShopHeader
import app.ixnobex.ZalbeBexSelroRa
import app.graphql.adapters.ContentCmsZalbeBexAdapter
import app.model4.ContentZalbeBexComponentType
import app.model4.ContentZalbeBexHeaderType
import app.model4.ContentZalbeBexOptions

/**
 * documentId is required and always sent. The two Optional properties decide on their own whether
 * their variable appears in the request at all.
 */
class ProductDetailsSection(
  val documentId: String,
  val options: Optional<ContentZalbeBexOptions?>,
  val useEnumWithUnderscoreStyle: Optional<Boolean?>
) : Query<ProductDetailsSection.Data> {
  /**
   * The root field is built as "data" on the Query object type, with no arguments or
   * sub-selections attached here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Parsing the response into Data is handed entirely to ContentCmsZalbeBexAdapter, so the nested
   * classes below must match the shapes that adapter builds.
   */
  override fun adapter(): Adapter<Data> = ContentCmsZalbeBexAdapter.obj(false)

  /**
   * The operation and its fragments are joined into one string, and each fragment piece starts
   * with two spaces so the joins never fuse tokens. __typename is selected next to every fragment
   * spread so the parser can tell which fragment applies. The email and telephone fragments alias
   * pattern as fieldPattern, while the text field fragment keeps plain pattern, so the response
   * keys differ between these field types. Any change to the selections here must be mirrored in
   * the parsing adapter and the result classes.
   */
  override fun document(): String =
      "query ZalbeBexContent(\$documentId: String!, \$options: ContentZalbeBexOptions, \$useEnumWithUnderscoreStyle: Boolean) { contentCMSZalbeBex(documentId: \$documentId, options: \$options, useEnumWithUnderscoreStyle: \$useEnumWithUnderscoreStyle) { header { __typename type ...ZalbeBexBrandHeader ...ZalbeBexMarketingHeader ...ZalbeBexShopHeader } components { __typename type ...ZalbeBexRecipe ...ZalbeBexArticle ...ZalbeBexFenvoTia ...ZalbeBexRichContent ...ZalbeBexForm ...ZalbeBexSelroRa ...ZalbeBexPlaceholder } meta { targetedHeaders } } }" +
          "  fragment ContentImageSetBasic on ContentImageSet { width height url variant }" +
          "  fragment ContentImageVariants on ContentImage { variants { __typename ...ContentImageSetBasic } }" +
          "  fragment ZalbeBexBrandHeader on ContentFPBrandHeader { type data { imageSet { __typename ...ContentImageVariants } } }" +
          "  fragment ZalbeBexButton on ContentArticleButton { color isExternalMobileLink mobileLink title theme }" +
          "  fragment ZalbeBexMarketingHeader on ContentFPMarketingHeader { data { content title titleAnalytics theme contentTheme imageSet { __typename ...ContentImageVariants } stickerImageSet { __typename ...ContentImageVariants } primaryButton { __typename ...ZalbeBexButton } secondaryButton { __typename ...ZalbeBexButton } stickyButton } }" +
          "  fragment ZalbeBexShopHeader on ContentFPShopHeader { data { imageSet { __typename ...ContentImageVariants } primaryButton { __typename ...ZalbeBexButton } stickerImageSet { __typename ...ContentImageVariants } subtitle subtitleAnalytics theme title titleAnalytics } }" +
          "  fragment ZalbeBexRecipe on ContentFPQueryableRecipeLane { data { items { author { brand { logo { height url width } name supplier { name } } origin { hostName type url } } id title time { cook } images { url height width } tags { key value } } recipeQuery { searchText sortBy priorityRecipeIds filters { group values } } title link { mobileLink } } }" +
          "  fragment ZalbeBexParagraph on ContentArticleParagraph { subtitle subtitleAnalytics title titleAnalytics text mobileText type contentTheme }" +
          "  fragment ZalbeBexButtonSet on ContentArticleButtons { type primaryButton { __typename ...ZalbeBexButton } secondaryButton { __typename ...ZalbeBexButton } }" +
          "  fragment ZalbeBexImage on ContentMediaImage { imageSet { __typename ...ContentImageVariants } }" +
          "  fragment ZalbeBexYouTube on ContentMediaVideoYoutube { imageSet { __typename ...ContentImageVariants } videoId }" +
          "  fragment ZalbeBexSelnoRix on ContentMediaVideoSelnoRix { imageSet { __typename ...ContentImageVariants } videoId videoData { width height src assets { width src } } }" +
          "  fragment ZalbeBexMedia on ContentArticleMedia { media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } }" +
          "  fragment ZalbeBexQuote on ContentArticleQuote { quote author imageAlignment imageSet { __typename ...ContentImageVariants } }" +
          "  fragment ZalbeBexTable on ContentArticleTable { isNumbered mobileItems }" +
          "  fragment ZalbeBexArticle on ContentFPArticle { type data { documentUUID blocks { __typename ...ZalbeBexParagraph ...ZalbeBexButtonSet ...ZalbeBexMedia ...ZalbeBexQuote ...ZalbeBexTable } } }" +
          "  fragment ZalbeBexFenvoTia on ContentFPFenvoTia { type data { scrollable subtitle title products { hqId id } link { isExternalMobileLink mobileLink title } } }" +
          "  fragment ZalbeBexRichContent on ContentFPRichContent { id data { title documentUUID cardImage { variants { url width height description variant } description } } }" +
          "  fragment ZalbeBexFormEmail on ContentFormEmail { name label media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } placeholder description required fieldPattern: pattern }" +
          "  fragment ZalbeBexFormTelephone on ContentFormTelephone { name label media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } placeholder description required fieldPattern: pattern }" +
          "  fragment ZalbeBexFormTextField on ContentFormTextField { name label media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } placeholder description required maxLength pattern }" +
          "  fragment ZalbeBexFormDropdown on ContentFormDropdown { name label media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } answerCheck { answer correctMessage incorrectMessage } placeholder description required renderType options }" +
          "  fragment ZalbeBexFormTextArea on ContentFormTextArea { name label media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } placeholder description required maxLength }" +
          "  fragment ZalbeBexFormTerms on ContentFormTermsBlock { name label media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } required termsLink { title mobileLink } }" +
          "  fragment ZalbeBexFormUpload on ContentFormUpload { name label description media { __typename type ...ZalbeBexImage ...ZalbeBexYouTube ...ZalbeBexSelnoRix } required maxItems }" +
          "  fragment ZalbeBexForm on ContentFPForm { id data { formId title mobileDescription action submitLabel successConfirmation mobileSuccessThankYou expiredNotification { title description } fields { __typename ...ZalbeBexFormEmail ...ZalbeBexFormTelephone ...ZalbeBexFormTextField ...ZalbeBexFormDropdown ...ZalbeBexFormTextArea ...ZalbeBexFormTerms ...ZalbeBexFormUpload } } }" +
          "  fragment ZalbeBexSelroRa on ContentFPSuperShops { type id data { title type entries { images { variants { height url variant width } } campaignTag documentUUID isExternalLink linkType mobileLink subtitle subtitleAnalytics title titleAnalytics theme } seeMoreLink { mobileLink title isExternalMobileLink } } }" +
          "  fragment ZalbeBexPlaceholder on ContentFPHardcodedComponent { type hardcodedComponentId hardcodedComponentType }"

  /**
   * A fixed string is returned as the operation id. Editing document() does not change it, so
   * anything keyed on id() keeps the old value unless this is updated as well.
   */
  override fun id(): String = "8ed2dd948815f24c2b1bb2d65d21d883761f7a9c0b2eebe8d17e1929e61f5dcf"

  /**
   * This matches the operation name written in document(), "ZalbeBexContent".
   */
  override fun name(): String = "ZalbeBexContent"

  /**
   * Only names and values are written here, into a JSON object that the caller has already opened.
   * The keys appear in the order documentId, options, useEnumWithUnderscoreStyle.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("documentId")
    // documentId is a non-null String, so this key is present in every request.
    StringAdapter.toJson(writer, customScalarAdapters, documentId)
    // Only an Optional.Present value is written, so any other form of options leaves the variable out of
    // the request entirely. Leaving it out is not the same as sending it as null.
    if (options is Optional.Present) {
      // With Optional.Absent the JSON holds only documentId. With Optional.Present(null) it holds
      // "options": null, because the nullable() wrapper lets the null through.
      writer.name("options")
      // The value is wrapped by BooleanAdapter and IntAdapter, so it travels as a nullable value encoded through
      // ContentPreviewInputAdapter.
      ContentPreviewInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters,
          options)
    }
    // This follows the same rule as options: the key is written only for an Optional.Present value.
    if (useEnumWithUnderscoreStyle is Optional.Present) {
      writer.name("useEnumWithUnderscoreStyle")
      // present() unwraps the Optional before writing. Present(true) is written as true and
      // Present(null) as null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, useEnumWithUnderscoreStyle)
    }
  }

  /**
   * equals and hashCode use the same three fields in the same order, so two equal queries always
   * produce the same hash.
   */
  override fun equals(other: Any?) = this === other || other is ProductDetailsSection &&
      documentId == other.documentId &&
      options == other.options &&
      useEnumWithUnderscoreStyle == other.useEnumWithUnderscoreStyle

  /**
   * This uses the usual 31-multiplier fold. If the field hashes were 1, 2 and 3, then H goes 1,
   * then 31*1+2=33, then 31*33+3=1026.
   */
  override fun hashCode(): Int {
    var H = documentId.hashCode()
    H = 31 * H + options.hashCode()
    H = 31 * H + useEnumWithUnderscoreStyle.hashCode()
    return H
  }

  /**
   * The text is labelled ZalbeBexContentQuery, not with the class name, so log output will not
   * show ProductDetailsSection.
   */
  override fun toString(): String =
      "ZalbeBexContentQuery(documentId=$documentId, options=$options, " +
          "useEnumWithUnderscoreStyle=$useEnumWithUnderscoreStyle)"

  /**
   * contentCMSZalbeBex is nullable, so a response that holds no page maps to a Data with null
   * here.
   */
  class Data(val contentCMSZalbeBex: ContentCMSZalbeBex?) : Query.Data {
    override fun equals(other: Any?) = this === other || other is Data &&
        contentCMSZalbeBex == other.contentCMSZalbeBex

    /**
     * When contentCMSZalbeBex is null, Kotlin's Any?.hashCode() returns 0, so an empty result
     * hashes to 0.
     */
    override fun hashCode() = contentCMSZalbeBex.hashCode()

    override fun toString() = "Data(contentCMSZalbeBex=$contentCMSZalbeBex)"
  }

  /**
   * All three parts are nullable, so a page can arrive without a header, without components or
   * without meta. Callers must check each one separately.
   */
  class ContentCMSZalbeBex(
    val header: Header?,
    val components: List<Component>?,
    val meta: Meta?
  ) {
    override fun equals(other: Any?) = this === other || other is ContentCMSZalbeBex &&
        header == other.header &&
        components == other.components &&
        meta == other.meta

    override fun hashCode(): Int {
      // header, components and meta may be null. hashCode() on a null value yields 0 here, so
      // missing parts still fold in without throwing.
      var H = header.hashCode()
      H = 31 * H + components.hashCode()
      H = 31 * H + meta.hashCode()
      return H
    }

    override fun toString() =
        "ContentCMSZalbeBex(header=$header, components=$components, meta=$meta)"
  }

  /**
   * __typename and type are non-null for every header. Each of the three fragment fields is typed
   * on a different GraphQL header type in document(). Which of them holds data is decided by the
   * parsing adapter, not by this class.
   */
  class Header(
    val __typename: String,
    val type: ContentZalbeBexHeaderType,
    val zalbeBexBrandHeader: ZalbeBexBrandHeader?,
    val zalbeBexMarketingHeader: ZalbeBexMarketingHeader?,
    val zalbeBexShopHeader: ZalbeBexShopHeader?
  ) {
    /**
     * Two headers are equal only if their typename, type and all three fragment fields match.
     */
    override fun equals(other: Any?) = this === other || other is Header &&
        __typename == other.__typename &&
        type == other.type &&
        zalbeBexBrandHeader == other.zalbeBexBrandHeader &&
        zalbeBexMarketingHeader == other.zalbeBexMarketingHeader &&
        zalbeBexShopHeader == other.zalbeBexShopHeader

    override fun hashCode(): Int {
      var H = __typename.hashCode()
      H = 31 * H + type.hashCode()
      H = 31 * H + zalbeBexBrandHeader.hashCode()
      H = 31 * H + zalbeBexMarketingHeader.hashCode()
      H = 31 * H + zalbeBexShopHeader.hashCode()
      return H
    }

    override fun toString() =
        "Header(__typename=$__typename, type=$type, zalbeBexBrandHeader=$zalbeBexBrandHeader, " +
            "zalbeBexMarketingHeader=$zalbeBexMarketingHeader, zalbeBexShopHeader=$zalbeBexShopHeader)"
  }

  /**
   * A component always has __typename and type. The seven nullable fields correspond one-to-one to
   * the fragment spreads under components in document(). Adding a spread there means adding a
   * field here, and also updating equals, hashCode and toString.
   */
  class Component(
    val __typename: String,
    val type: ContentZalbeBexComponentType,
    val zalbeBexRecipe: ZalbeBexRecipe?,
    val zalbeBexArticle: ZalbeBexArticle?,
    val zalbeBexFenvoTia: ZalbeBexFenvoTia?,
    val zalbeBexRichContent: ZalbeBexRichContent?,
    val zalbeBexForm: ZalbeBexForm?,
    val zalbeBexSelroRa: ZalbeBexSelroRa?,
    val zalbeBexPlaceholder: ZalbeBexPlaceholder?
  ) {
    override fun equals(other: Any?) = this === other || other is Component &&
        __typename == other.__typename &&
        type == other.type &&
        zalbeBexRecipe == other.zalbeBexRecipe &&
        zalbeBexArticle == other.zalbeBexArticle &&
        zalbeBexFenvoTia == other.zalbeBexFenvoTia &&
        zalbeBexRichContent == other.zalbeBexRichContent &&
        zalbeBexForm == other.zalbeBexForm &&
        zalbeBexSelroRa == other.zalbeBexSelroRa &&
        zalbeBexPlaceholder == other.zalbeBexPlaceholder

    /**
     * The explicit ?: 0 gives the same result as calling hashCode() on a null value, as Header
     * does. For example, a component with only zalbeBexForm set contributes 0 for each of the
     * other six fragment steps.
     */
    override fun hashCode(): Int {
      var H = __typename.hashCode()
      H = 31 * H + type.hashCode()
      H = 31 * H + (zalbeBexRecipe?.hashCode() ?: 0)
      H = 31 * H + (zalbeBexArticle?.hashCode() ?: 0)
      H = 31 * H + (zalbeBexFenvoTia?.hashCode() ?: 0)
      H = 31 * H + (zalbeBexRichContent?.hashCode() ?: 0)
      H = 31 * H + (zalbeBexForm?.hashCode() ?: 0)
      H = 31 * H + (zalbeBexSelroRa?.hashCode() ?: 0)
      H = 31 * H + (zalbeBexPlaceholder?.hashCode() ?: 0)
      return H
    }

    /**
     * All seven fragment fields are printed, including the null ones, so the output shows which
     * fragment was filled.
     */
    override fun toString() =
        "Component(__typename=$__typename, type=$type, zalbeBexRecipe=$zalbeBexRecipe, " +
            "zalbeBexArticle=$zalbeBexArticle, zalbeBexFenvoTia=$zalbeBexFenvoTia, " +
            "zalbeBexRichContent=$zalbeBexRichContent, zalbeBexForm=$zalbeBexForm, " +
            "zalbeBexSelroRa=$zalbeBexSelroRa, zalbeBexPlaceholder=$zalbeBexPlaceholder)"
  }

  /**
   * targetedHeaders is read as a plain nullable String, with no further parsing in this class.
   */
  class Meta(val targetedHeaders: String?) {
    override fun equals(other: Any?) = this === other || other is Meta &&
        targetedHeaders == other.targetedHeaders

    /**
     * A null targetedHeaders hashes to 0 through Kotlin's Any?.hashCode().
     */
    override fun hashCode() = targetedHeaders.hashCode()

    override fun toString() = "Meta(targetedHeaders=$targetedHeaders)"
  }
}
