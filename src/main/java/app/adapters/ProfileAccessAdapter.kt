/*
 * Serializes a patch of a member's linked entities. Three of its lists hold add/remove string
 * patches written by SubscriptionListUpdateAdapter, and the fourth holds card patches written by
 * CardListUpdateAdapter. Each of the four keys is sent only when its Optional is Present.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.MemberPatchEntitiesInput
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object ProfileAccessAdapter : Adapter<MemberPatchEntitiesInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberPatchEntitiesInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * A Present list may be empty, which sends the key with []; only Absent leaves it out. For
     * example, memberships = Present(listOf(p)), where p adds "x" and p.removeItems is Absent,
     * yields "memberships": [{"add": ["x"]}].
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPatchEntitiesInput) {
        if (value.memberships is Optional.Present) {
            writer.name("memberships")
            SubscriptionListUpdateAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.memberships)
        }
        if (value.contactSubscriptions is Optional.Present) {
            writer.name("contactSubscriptions")
            // memberships, contactSubscriptions and permissions share one element adapter, so
            // their entries have the same JSON shape.
            SubscriptionListUpdateAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.contactSubscriptions)
        }
        if (value.permissions is Optional.Present) {
            writer.name("permissions")
            SubscriptionListUpdateAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.permissions)
        }
        if (value.cards is Optional.Present) {
            writer.name("cards")
            CardListUpdateAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.cards)
        }
    }
}
