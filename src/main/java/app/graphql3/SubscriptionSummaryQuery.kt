/*
 * Describes a GraphQL query that asks whether the user has had a subscription of a given type.
 * serializeVariables sends the single type value as the $type variable. adapter() reads the
 * response into Data, whose non-null SubscriptionSummary carries the hasHadSubscription flag. The
 * query and both response classes compare by value, so two queries with the same type are equal.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.SubscriptionSummaryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SubscriptionSummaryQuery(type: String) : Query<SubscriptionSummaryQuery.Data> {
    /**
     * Declared without an initializer; Kotlin accepts this because the init block below assigns it
     * from the constructor parameter.
     */
    val type: String

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return SubscriptionSummaryAdapter.obj(false)
    }

    override fun document(): String {
        return "query SubscriptionSummary(\$type: String!) { subscriptionSummary(type: \$type) { hasHadSubscription } }"
    }

    override fun id(): String {
        return "e964bd53224510a73e5f7d1ba51a89cd36f7b0e1fea37ca36e8ae3cf6d4d5025"
    }

    override fun name(): String {
        return "SubscriptionSummary"
    }

    /**
     * Writes one name/value pair whose name must match the $type variable declared in document();
     * it does not open or close an object itself.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, type)
    }

    override fun toString(): String {
        val activity = StringBuilder().apply {
            append("SubscriptionSummaryQuery(")
            append("type=")
            append(type)
            append(")")
        }
        return activity.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SubscriptionSummaryQuery) {
            if (type != other.type) return false
            return true
        }
        return false
    }

    /**
     * Equal queries always share the same type, so hashing type alone stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    init {
        this.type = type
    }

    /**
     * subscriptionSummary is non-null here, so equals and hashCode need no null case.
     */
    class Data(val subscriptionSummary: SubscriptionSummary) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            return subscriptionSummary == other.subscriptionSummary
        }

        override fun hashCode(): Int {
            return subscriptionSummary.hashCode()
        }

        override fun toString(): String {
            val b = StringBuilder().apply {
                append("Data(")
                append("subscriptionSummary=")
                append(subscriptionSummary)
                append(")")
            }
            return b.toString()
        }
    }

    class SubscriptionSummary(hasHadSubscription: Boolean) {
        val hasHadSubscription: Boolean

        override fun toString(): String {
            val activity = StringBuilder().apply {
                append("SubscriptionSummary(")
                append("hasHadSubscription=")
                append(hasHadSubscription)
                append(")")
            }
            return activity.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is SubscriptionSummary) {
                if (hasHadSubscription != other.hasHadSubscription) return false
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false,
            // so a true flag hashes to 1231.
            return if (hasHadSubscription) 1231 else 1237
        }

        /**
         * Assigns the property declared without an initializer; toString, equals and hashCode all
         * read this value.
         */
        init {
            this.hasHadSubscription = hasHadSubscription
        }
    }
}
