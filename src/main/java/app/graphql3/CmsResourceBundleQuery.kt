/*
 * Fetches a localized resource bundle by document id. The query text from document() is sent along
 * with the documentId that serializeVariables writes. ContentResourceBundleAdapter then decodes
 * the reply into Data, whose bundle holds a locale and a list of key/value labels.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.ContentResourceBundleAdapter

data class CmsResourceBundleQuery(
    val documentId: String
) : com.apollographql.apollo3.api.Query<CmsResourceBundleQuery.Data> {
    data class ContentResourceBundle(
        val labels: List<Label>,
        val locale: String
    )

    /**
     * The bundle is nullable, so a Data value may carry no bundle at all and readers must handle
     * null.
     */
    data class Data(
        val contentResourceBundle: ContentResourceBundle?
    ) : Query.Data

    data class Label(
        val key: String,
        val value: String
    )

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = ContentResourceBundleAdapter.obj(false)
    
    /**
     * ${'$'} puts a literal dollar sign inside the raw string, so the text sent reads $documentId.
     * That variable name must match the name written in serializeVariables.
     */
    override fun document(): String = """query CmsResourceBundle(${'$'}documentId: String!) { contentResourceBundle(documentId: ${'$'}documentId) { labels { key value } locale } }""".trimIndent()
    
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        writer.name("documentId")
        StringAdapter.toJson(writer, customScalarAdapters, documentId)
    }
    
    override fun id(): String = "8528a88c0fafdf787a4295146b7938144afed4ba25a43163388299dafa1732af"
    
    override fun name(): String = "CmsResourceBundle"
}
