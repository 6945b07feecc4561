/*
 * Describes a GraphQL mutation that sets a purchase-stamp saving goal from a required name and
 * amount, then parses the status and errorMessage the server returns. serializeVariables writes
 * both variables, which the document declares as String! and Int!. The adapter from adapter()
 * builds SetPurchaseStampSavingGoalData from the response. Equality and hashing cover name and
 * then amount.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.PurchaseStampSavingGoalSetAdapter
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SetPurchaseStampSavingGoalMutation(val name: String, val amount: Int) :
    Mutation<SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData> {
    /**
     * purchaseStampSavingGoalSet is non-nullable, so parsed data always holds a result.
     */
    data class SetPurchaseStampSavingGoalData(val purchaseStampSavingGoalSet: PurchaseStampSavingGoalSet) :
        Mutation.Data {
        override fun toString(): String {
            return "Data(purchaseStampSavingGoalSet=$purchaseStampSavingGoalSet)"
        }
    }

    /**
     * The data class keeps its generated equals over both fields; the overridden hashCode uses the
     * same fields, so equal results still hash alike.
     */
    data class PurchaseStampSavingGoalSet(val errorMessage: String?, val status: MutationResultStatus) {
        override fun hashCode(): Int {
            // Starts from status rather than 0, so with errorMessage null the hash is
            // status.hashCode() * 31.
            var result = status.hashCode()
            result = result * 31 + errorMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return "PurchaseStampSavingGoalSet(status=$status, errorMessage=$errorMessage)"
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<SetPurchaseStampSavingGoalData> {
        return PurchaseStampSavingGoalSetAdapter.obj(false)
    }

    override fun document(): String {
        return "mutation SetPurchaseStampSavingGoal(\$name: String!, \$amount: Int!) { " +
                "purchaseStampSavingGoalSet(name: \$name, amount: \$amount) { " +
                "status errorMessage } }"
    }

    /**
     * Writes name before amount; both keys must match $name and $amount in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, name)
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, amount)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is SetPurchaseStampSavingGoalMutation) {
            return false
        }
        if (name != o.name) {
            return false
        }
        if (amount != o.amount) {
            return false
        }
        return true
    }

    /**
     * Example: name "ab" (hash 3105) with amount 10 gives 3105 * 31 + 10 = 96265; long names can
     * overflow Int and wrap, which hashing tolerates.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + name.hashCode()
        result = result * 31 + amount
        return result
    }

    override fun id(): String {
        return "fea0f74117ed965b582f0f67c9d796848826cb95472bc11fb25f625cef315fa1"
    }

    /**
     * Returns the operation name from document(), which is separate from the name property holding
     * the goal's name.
     */
    override fun name(): String {
        return "SetPurchaseStampSavingGoal"
    }

    override fun toString(): String {
        return "SetPurchaseStampSavingGoalMutation(name=$name, amount=$amount)"
    }
}
