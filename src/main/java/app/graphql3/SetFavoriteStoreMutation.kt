/*
 * Describes a GraphQL mutation that sets a favourite store by an optional integer id and parses
 * the errorMessage and status it returns. The id is held as an Optional, so a caller can leave the
 * variable out, send null or send a number, and serializeVariables turns those cases into JSON.
 * The result types are plain classes with hand-written equals, hashCode and toString that compare
 * every field. The no-argument constructor builds the mutation with the id absent.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.SetFavouriteStoreAdapter
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class SetFavoriteStoreMutation(val id: Optional<Int?>) :
    Mutation<SetFavoriteStoreMutation.SetFavoriteStoreData> {
    /**
     * Two results are equal only when both errorMessage and status match.
     */
    class StoresSetFavouriteStore(val errorMessage: String?, val status: MutationResultStatus) {
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is StoresSetFavouriteStore) {
                return false
            }
            if (errorMessage != o.errorMessage) {
                return false
            }
            if (status != o.status) {
                return false
            }
            return true
        }

        /**
         * A null errorMessage hashes to 0 through Kotlin's nullable hashCode, so the result is
         * then status.hashCode().
         */
        override fun hashCode(): Int {
            var result = 0
            result = result * 31 + errorMessage.hashCode()
            result = result * 31 + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "StoresSetFavouriteStore(errorMessage=$errorMessage, status=$status)"
        }
    }

    /**
     * storesSetFavouriteStore is nullable; a null value hashes to 0 below.
     */
    class SetFavoriteStoreData(val storesSetFavouriteStore: StoresSetFavouriteStore?) :
        Mutation.Data {
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is SetFavoriteStoreData) {
                return false
            }
            if (storesSetFavouriteStore != o.storesSetFavouriteStore) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = result * 31 + storesSetFavouriteStore.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(storesSetFavouriteStore=$storesSetFavouriteStore)"
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<SetFavoriteStoreData> {
        return SetFavouriteStoreAdapter.obj(false)
    }

    override fun document(): String {
        // $id is declared as nullable Int, which lets Optional.Absent omit the variable entirely.
        return "mutation SetFavoriteStore(\$id: Int) { storesSetFavouriteStore(id: \$id) { errorMessage status } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val idValue = id
        // The variable is only written when a value was given
        if (idValue is Optional.Present) {
            writer.name("id")
            // present() adapts the nullable Int adapter to Optional.Present, so Present(null)
            // becomes a JSON null and Present(5) becomes 5.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, idValue)
        }
    }
    /**
     * Equivalent to SetFavoriteStoreMutation(Optional.Absent), so serializeVariables sends no id.
     */
    constructor() : this(Optional.Absent) {
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is SetFavoriteStoreMutation) {
            return false
        }
        // Absent and Present(null) are different Optional types, so a mutation that omits id never
        // equals one that sends null.
        if (id != o.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // id is the Optional itself, so its hash rather than the wrapped Int is used.
        result = result * 31 + id.hashCode()
        return result
    }

    override fun id(): String {
        return "8b5e2790ab4ab3ac5cab95fe520a269a3044211642cc700d1e823c7aed76f3c0"
    }

    override fun name(): String {
        return "SetFavoriteStore"
    }

    override fun toString(): String {
        return "SetFavoriteStoreMutation(id=$id)"
    }
}
