package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.MemberPatchEntitiesInput
import builder.UnsupportedInput

/**
 * Patches four entity lists and omits any that are Absent. The first three share one add/remove
 * shape; cards use the id-entity shape.
 */
object ProfileAccessAdapter : Adapter3<MemberPatchEntitiesInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberPatchEntitiesInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPatchEntitiesInput) {
        if (value.memberships is Optional.Present) {
            writer.name("memberships")
            // Elements are not wrapped in nonNull, so null list entries are written as JSON null.
            Adapters.optional(Adapters.list(Adapters.wrap(SubscriptionListUpdateAdapter, false))).toJson(writer, customScalarAdapters, value.memberships)
        }
        if (value.contactSubscriptions is Optional.Present) {
            writer.name("contactSubscriptions")
            Adapters.optional(Adapters.list(Adapters.wrap(SubscriptionListUpdateAdapter, false))).toJson(writer, customScalarAdapters, value.contactSubscriptions)
        }
        if (value.permissions is Optional.Present) {
            writer.name("permissions")
            Adapters.optional(Adapters.list(Adapters.wrap(SubscriptionListUpdateAdapter, false))).toJson(writer, customScalarAdapters, value.permissions)
        }
        if (value.cards is Optional.Present) {
            writer.name("cards")
            Adapters.optional(Adapters.list(Adapters.wrap(CardListUpdateAdapter, false))).toJson(writer, customScalarAdapters, value.cards)
        }
    }
}
