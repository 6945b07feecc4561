/*
 * Declares the paymentsOptions query, which takes no variables, together with the classes its
 * reply is parsed into. PaymentsOptionsAdapter builds PaymentOptionsData, a list of PaymentsOption
 * entries. Each entry names a payment method and a status, with optional lists of Issuer and Token
 * records. Because the query holds no state, every instance equals every other and all share one
 * hash. The nested result classes compare by value over all their fields.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.PaymentsOptionsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Query
import app.model4.PaymentIssuerAvailability
import app.model4.PaymentMethod
import app.model4.PaymentOptionStatus
import app.model4.PaymentTokenStatus
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

class PaymentOptionsQuery :
    Query<PaymentOptionsQuery.PaymentOptionsData> {
    /**
     * Issuer id is an Int, unlike the String ids on Token. image and name are required, and the
     * remaining three fields may be null.
     */
    class Issuer(
        val id: Int,
        val image: String,
        val name: String,
        val url: String?,
        val recentlyUsed: Boolean?,
        val availability: PaymentIssuerAvailability?
    ) {
        override fun toString() = "Issuer(id=$id, image=$image, name=$name, url=$url, recentlyUsed=$recentlyUsed, availability=$availability)"

        override fun hashCode(): Int {
            // Int.hashCode() is the value itself, so an issuer with id 7 starts the chain at 7,
            // and the next step gives 217 plus the image hash.
            var result = id.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (recentlyUsed?.hashCode() ?: 0)
            result = 31 * result + (availability?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Issuer) return false
            if (id != other.id) return false
            if (image != other.image) return false
            if (name != other.name) return false
            if (url != other.url) return false
            if (recentlyUsed != other.recentlyUsed) return false
            if (availability != other.availability) return false

            return true
        }
    }

    /**
     * Unlike Card in the enrollment mutation, isDefault, createdDate and status are all non-null
     * here. createdDate is typed Any, so equality relies on the equals of whatever object is
     * stored.
     */
    class Token(
        val id: String,
        val issuerId: String?,
        val cardArtId: String?,
        val cardAlias: String?,
        val isDefault: Boolean,
        val createdDate: Any,
        val status: PaymentTokenStatus
    ) {
        override fun toString() = "Token(id=$id, issuerId=$issuerId, cardArtId=$cardArtId, cardAlias=$cardAlias, default=$isDefault, createdDate=$createdDate, status=$status)"

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (issuerId?.hashCode() ?: 0)
            result = 31 * result + (cardArtId?.hashCode() ?: 0)
            result = 31 * result + (cardAlias?.hashCode() ?: 0)
            // Boxing to java.lang.Boolean gives the standard Boolean hash: 1231 for true and 1237
            // for false.
            result = 31 * result + java.lang.Boolean.valueOf(isDefault).hashCode()
            result = 31 * result + createdDate.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Token) return false
            if (id != other.id) return false
            if (issuerId != other.issuerId) return false
            if (cardArtId != other.cardArtId) return false
            if (cardAlias != other.cardAlias) return false
            if (isDefault != other.isDefault) return false
            if (createdDate != other.createdDate) return false
            if (status != other.status) return false

            return true
        }
    }

    /**
     * issuers and tokens are nullable lists, and null and an empty list are different values here.
     * A null list hashes to 0 and equals only another null.
     */
    class PaymentsOption(
        val issuers: List<Issuer>?,
        val option: PaymentMethod,
        val status: PaymentOptionStatus,
        val tokens: List<Token>?
    ) {
        override fun toString() = "PaymentsOption(issuers=$issuers, option=$option, status=$status, tokens=$tokens)"

        override fun hashCode(): Int {
            var result = issuers?.hashCode() ?: 0
            result = 31 * result + option.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + (tokens?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentsOption) return false
            if (issuers != other.issuers) return false
            if (option != other.option) return false
            if (status != other.status) return false
            if (tokens != other.tokens) return false

            return true
        }
    }

    /**
     * The top-level list is non-null. List equality is order-sensitive, so the same options in a
     * different order are not equal.
     */
    class PaymentOptionsData(
            val paymentsOptions: List<PaymentsOption>
    ) : Query.Data {
        override fun toString() = "Data(paymentsOptions=$paymentsOptions)"

        override fun hashCode() = paymentsOptions.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentOptionsData) return false
            if (paymentsOptions != other.paymentsOptions) return false

            return true
        }
    }

    override fun document(): String {
        // The fields in each selection match the constructor properties of the class they fill,
        // with the token's default field mapping to isDefault.
        return "query PaymentOptions { paymentsOptions { issuers { id image name url recentlyUsed availability } option status tokens { id issuerId cardArtId cardAlias default createdDate status } } }"
    }

    override fun name(): String {
        return "PaymentOptions"
    }

    override fun id(): String {
        return "dad957a645f8b9d57c700f7dac27dd06a8204b83996104fef7015a052cd437d6"
    }

    /**
     * Left empty because the query declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<PaymentOptionsData> {
        return PaymentsOptionsAdapter.obj(false)
    }

    /**
     * Any non-null object whose runtime class is exactly PaymentOptionsQuery counts as equal, so
     * all instances match each other.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == PaymentOptionsQuery::class.java
    /**
     * The hash comes from the KClass, consistent with equals: every instance returns the same
     * value.
     */
    override fun hashCode(): Int = PaymentOptionsQuery::class.hashCode()
}
