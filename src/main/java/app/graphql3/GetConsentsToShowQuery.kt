/*
 * Describes a GraphQL query with no variables that asks for the current member's consentsToShow
 * list. document() supplies the query text, and adapter() reads the response into Data and its
 * nullable Member2.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MemberWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetConsentsToShowQuery : Query<GetConsentsToShowQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return MemberWrapperAdapter.obj(false)
    }

    override fun document(): String {
        return "query GetConsentsToShow { member { consentsToShow } }"
    }

    override fun id(): String {
        return "e694989b8261dda7a6eaee1e32163998493a52489bd4ce8399e7f6116ee840d2"
    }

    override fun name(): String {
        return "GetConsentsToShow"
    }

    /**
     * Left empty because the query in document() declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * Any two instances are equal since there is no state to compare; hashCode returns the class's
     * hash, so all instances also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is GetConsentsToShowQuery
    }

    override fun hashCode(): Int {
        return `GetConsentsToShowQuery`::class.hashCode()
    }

    class Data(val member: Member2?) : Query.Data {
        override fun toString(): String {
            return "Data(member=$member)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Data) {
                if (member != other.member) return false
                return true
            }
            return false
        }

        /**
         * Hashing the list directly gives the same number as Member2.hashCode, and 0 when member
         * is null, so the result agrees with equals.
         */
        override fun hashCode(): Int {
            return member?.consentsToShow?.hashCode() ?: 0
        }
    }

    class Member2(val consentsToShow: List<String>) {
        /**
         * The output names the type Member, not Member2, for example Member(consentsToShow=[a,
         * b]).
         */
        override fun toString(): String {
            val b = StringBuilder().apply {
                append("Member(")
                append("consentsToShow=")
                append(consentsToShow)
                append(")")
            }
            return b.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Member2) {
                if (consentsToShow != other.consentsToShow) return false
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            return consentsToShow.hashCode()
        }
    }
}
