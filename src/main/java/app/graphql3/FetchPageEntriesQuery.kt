/*
 * Describes a GraphQL query that fetches a content component by document id and reads it as page
 * entries with titles, links, images and targeting metadata. The document text carries the three
 * fragments it spreads, so the request is self-contained. serializeVariables writes the variables.
 * ContentCmsMobileComponentAdapter parses the response into Data, where the page-entries fragment
 * hangs off ContentCMSMobileComponent and is nullable.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.ApplicationTargetingAdapter
import app.ixnobex.ContentMobilePageEntriesFragment
import app.graphql.adapters.ContentCmsMobileComponentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ContentMobileComponentOptions
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class FetchPageEntriesQuery(
    val documentId: String,
    val options: Optional<ContentMobileComponentOptions?>
) : Query<FetchPageEntriesQuery.Data> {
    override fun document(): String =
        "query FetchPageEntries(\$documentId: String!, \$options: ContentMobileComponentOptions) { contentCMSMobileComponent(documentId: \$documentId, options: \$options) { __typename ...ContentMobilePageEntriesFragment } }  fragment ContentMobileImageSetBasic on ContentMobileImageSet { width height link variant mimeType }  fragment ContentMobilePageEntryFragment on ContentMobilePageEntry { link linkType isExternalLink title titleAnalytics subtitle subtitleAnalytics theme images { __typename ...ContentMobileImageSetBasic } stickerImages { __typename ...ContentMobileImageSetBasic } campaignTag documentUUID }  fragment ContentMobilePageEntriesFragment on ContentMobilePageEntries { id type title renderType pageEntries { __typename ...ContentMobilePageEntryFragment } meta { targetedHeaders } }"

    override fun name(): String = "FetchPageEntries"

    override fun id(): String =
        "e7c14fa8252b28239a1ac8cdbe879dc3e95a627751b4a4eece5874b953b33ad7"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // documentId is declared String! in the query, so it is written on every call, ahead of
        // the optional options entry.
        writer.name("documentId")
        StringAdapter.toJson(writer, customScalarAdapters, documentId)
        if (options is Optional.Present) {
            writer.name("options")
            // Built inside-out: obj writes the object, nullable lets a Present(null) become JSON
            // null, and present unwraps the Optional before writing.
            ApplicationTargetingAdapter.obj(false).nullable().present()
                .toJson(writer, customScalarAdapters, options)
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return ContentCmsMobileComponentAdapter.obj(false)
    }

    data class Data(
        val contentCMSMobileComponent: ContentCMSMobileComponent?
    ) : Query.Data

    data class ContentCMSMobileComponent(
        val __typename: String,
        val contentMobilePageEntriesFragment: ContentMobilePageEntriesFragment?
    )

}
