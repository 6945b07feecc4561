/*
 * Describes one GraphQL query that fetches a single card with a link, title, tags and two image
 * sets, plus optional targeting headers. The caller may pass an optional options variable, and
 * serializeVariables writes it only when it is present. BriteTixCardAdapter parses the response
 * into the nested Data, ContentCMSMobileBriteTixCard and BriteTix types. Two query objects count
 * as equal only by their options value.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.ixnobex.ContentImageVariants
import app.graphql.adapters.BriteTixCardAdapter
import app.adapters.ContentPreviewAdapter
import app.model4.ContentTargetedDocumentOptions

/**
 * The options parameter defaults to Optional.Absent, so a query built with no arguments sends an
 * empty variables object.
 */
class GetBriteTixQuery(
    val options: Optional<ContentTargetedDocumentOptions> = Optional.Absent
) : Query<GetBriteTixQuery.Data> {
    data class Data(
        val contentCMSMobileBriteTixCard: ContentCMSMobileBriteTixCard?
    ) : Query.Data

    data class ContentCMSMobileBriteTixCard(
        val briteTix: BriteTix,
        val meta: Meta?
    )

    data class BriteTix(
        val stickerImages: StickerImages?,
        val campaignTag: String?,
        val documentUUID: String?,
        val isExternalLink: Boolean,
        val link: String,
        val theme: String?,
        val propositionTag: String?,
        val title: String,
        val titleAnalytics: String?,
        val images: Images?
    )

    /**
     * StickerImages and Images have the same shape because the document selects both through the
     * same ContentImageVariants fragment.
     */
    data class StickerImages(
        val __typename: String,
        val contentImageVariants: ContentImageVariants
    )

    data class Images(
        val __typename: String,
        val contentImageVariants: ContentImageVariants
    )

    data class Meta(
        val targetedHeaders: String?
    )

    /**
     * This fixed identifier is returned as-is and is not computed from document() at runtime.
     */
    override fun id(): String = "909b43beb1185c7218371b217fd3a7fef8df66caf6c3eb1eb6262aaa3370092b"

    override fun name(): String = "GetBriteTixQuery"

    /**
     * The two fragment definitions follow the operation in one string so that the server can
     * resolve the spreads used inside stickerImages and images.
     */
    override fun document(): String = "query GetBriteTixQuery(\$options: ContentTargetedDocumentOptions) { contentCMSMobileBriteTixCard(options: \$options) { briteTix { stickerImages { __typename ...ContentImageVariants } campaignTag documentUUID isExternalLink link theme propositionTag title titleAnalytics images { __typename ...ContentImageVariants } } meta { targetedHeaders } } }  fragment ContentImageSetBasic on ContentImageSet { width height url variant }  fragment ContentImageVariants on ContentImage { variants { __typename ...ContentImageSetBasic } }"

    /**
     * The root field is only a named "data" entry of type Query with no selections; the response
     * is parsed by adapter().
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> =
        BriteTixCardAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Only an options value that is present gets written
        if (options is Optional.Present) {
            writer.name("options")
            // present() unwraps the Optional.Present wrapper, so only the inner
            // ContentTargetedDocumentOptions is written, through ContentPreviewAdapter, after the
            // "options" key.
            ContentPreviewAdapter.obj(false).present().toJson(writer,
                 customScalarAdapters, options)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetBriteTixQuery) {
            return false
        }
        val otherTyped_options: Optional<ContentTargetedDocumentOptions> = other.options
        // Equality depends only on options: two queries holding equal Present values are equal,
        // but Absent is never equal to a Present value.
        return options == otherTyped_options
    }

    override fun hashCode(): Int {
        var hash_ = 0
        // Starting from zero, this gives 31 * 0 + options.hashCode(), which is just the options
        // hash, so the result stays consistent with equals.
        hash_ = 31* hash_ + this.options.hashCode()
        return hash_
    }

    override fun toString(): String = "GetBriteTixQuery(options=$options)"  
    // written from the adapter that fills it
    data class Image2(
        val typename: String,
        val variants: ContentImageVariants
    )
}
