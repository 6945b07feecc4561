/*
 * Defines a GraphQL query operation that asks for one CMS mobile component by document id,
 * including image sets and title data when the component is a proposition header. The query text,
 * variable serialization and operation name are supplied to the Apollo runtime, which decodes the
 * reply through the wrapper adapter into the nested data classes below.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.ixnobex.ContentMobileImageSetBasic
import app.graphql.adapters.ContentCmsMobileComponentWrapperAdapter
import app.model4.ContentBaseMobileCMSComponentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class Address2(val documentId: String) : Query<Address2.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * obj(false) selects the unbuffered object form of the adapter, so response fields are read in
     * stream order.
     */
    override fun adapter(): Adapter<Data> = ContentCmsMobileComponentWrapperAdapter.obj(false)

    /**
     * The single variable $documentId must match the name written in serializeVariables, and each
     * ...ContentMobileImageSetBasic spread resolves against the fragment appended at the end.
     */
    override fun document(): String = "query getCmsHeader(\$documentId: String!) { contentCMSMobileComponent(documentId: \$documentId, options: null) { __typename id type ... on ContentMobilePropositionHeader { title subtitle portraitImage { __typename ...ContentMobileImageSetBasic } landscapeImage { __typename ...ContentMobileImageSetBasic } sticker { __typename ...ContentMobileImageSetBasic } } } }  fragment ContentMobileImageSetBasic on ContentMobileImageSet { width height link variant mimeType }"

    /**
     * Writes only the name and value, so documentId "abc" becomes "documentId":"abc" inside an
     * object the caller opens.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("documentId")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            documentId
        )
    }

    override fun id(): String = "b6fbb619293df2aa9b96ebe44983d2d1ed0dc4ccdb3271a3b4cbf1a1620c5c42"

    override fun name(): String = "getCmsHeader"

    override fun toString(): String = "GetCmsHeaderQuery(documentId=$documentId)"

    /**
     * Null when the reply carries no component for the requested id.
     */
    data class Data(val contentCMSMobileComponent: ContentCMSMobileComponent?) : Query.Data

    data class Sticker(val __typename: String,
            val contentMobileImageSetBasic: ContentMobileImageSetBasic)

    /**
     * Holds the fields of the inline fragment, so it is filled only for components whose type is
     * ContentMobilePropositionHeader.
     */
    data class OnContentMobilePropositionHeader(val title: String, val subtitle: String?,
            val portraitImage: List<PortraitImage>, val landscapeImage: List<LandscapeImage>,
            val sticker: List<Sticker>?)

    /**
     * onContentMobilePropositionHeader stays null for any other __typename.
     */
    data class ContentCMSMobileComponent(val __typename: String, val id: String,
            val type: ContentBaseMobileCMSComponentType,
            val onContentMobilePropositionHeader: OnContentMobilePropositionHeader?)

    data class PortraitImage(val __typename: String,
            val contentMobileImageSetBasic: ContentMobileImageSetBasic)

    data class LandscapeImage(val __typename: String,
            val contentMobileImageSetBasic: ContentMobileImageSetBasic)
}
