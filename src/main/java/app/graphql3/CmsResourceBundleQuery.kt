package app.graphql3

import app.graphql.adapters.ContentResourceBundleAdapter

data class CmsResourceBundleQuery(
    val documentId: String
) : G6.G_2<CmsResourceBundleQuery.Data> {
    data class ContentResourceBundle(
        val labels: List<Label>,
        val locale: String
    )

    /**
     * contentResourceBundle is nullable, so a document without a bundle yields Data holding null
     * rather than failing.
     */
    data class Data(
        val contentResourceBundle: ContentResourceBundle?
    ) : G6.C_2.a_2

    data class Label(
        val key: String,
        val value: String
    )

    override fun a(): G6.B_2<Data> = G6.d_2.c(ContentResourceBundleAdapter, false)
    
    /**
     * The documentId variable name here must match the name written in c exactly.
     */
    override fun b(): String = """query CmsResourceBundle(${'$'}documentId: String!) { contentResourceBundle(documentId: ${'$'}documentId) { labels { key value } locale } }""".trimIndent()
    
    override fun c(writer: K6.g_2, customScalarAdapters: G6.p_2) {
        writer.J1("documentId")
        G6.d_2.a.b(writer, customScalarAdapters, documentId)
    }
    
    override fun id(): String = "8528a88c0fafdf787a4295146b7938144afed4ba25a43163388299dafa1732af"
    
    override fun name(): String = "CmsResourceBundle"
}
