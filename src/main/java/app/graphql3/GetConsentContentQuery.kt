/*
 * Describes a GraphQL query without variables that fetches the member's consent items together
 * with the opt-in content texts. A client sends it by its id, document and name, then parses the
 * response with the adapter from adapter() into the nested Data classes. Because the query holds
 * no state, every instance is equal to every other.
 */
package app.graphql3

import app.graphql.adapters.GetConsentContentDataAdapter

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetConsentContentQuery : Query<GetConsentContentQuery.Data> {
    override fun id(): String = "d9e57a8349788ffaecdbf8fd58e75a519688fb651e3f3ff0c539461d415b3357"
    override fun document(): String = "query GetConsentContent { member { consents { items { code version granted timestamp } } } contentOptIn { title mobileIntroduction mobileClosingText optIns { id mobileText } } }"
    override fun name(): String = "GetConsentContent"

    // The query takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { }
    /**
     * The root is the "data" field of type Query; no child selections are declared here, so the
     * response's shape is handled by the data adapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * obj() wraps the data adapter so that it reads and writes the response as a JSON object.
     */
    override fun adapter(): Adapter<Data> = GetConsentContentDataAdapter.obj()

    /**
     * Any two instances are equal because there are no variables; comparing javaClass means a
     * subclass instance is not equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetConsentContentQuery::class.java

    /**
     * All instances share the class hash, which matches equals.
     */
    override fun hashCode(): Int = GetConsentContentQuery::class.hashCode()

    /**
     * Either root may be null, so callers must handle a missing member or a missing opt-in
     * content.
     */
    data class Data(
        val member: Member?,
        val contentOptIn: ContentOptIn?
    ) : Query.Data {  }


    data class Member(
        val consents: Consents
    ) {  }


    /**
     * Both the list and its entries are nullable, so a consumer must skip null items.
     */
    data class Consents(
        val items: List<Item?>?
    ) {  }


    data class Item(
        val code: String,
        val version: Int,
        val granted: Boolean,
        val timestamp: String
    ) {  }


    data class ContentOptIn(
        val title: String,
        val mobileIntroduction: String,
        val mobileClosingText: String,
        val optIns: List<OptIn>
    ) {  }


    data class OptIn(
        val id: String,
        val mobileText: String
    ) {  }
}
