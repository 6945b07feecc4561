/*
 * Converts MemberData to and from GraphQL JSON. fromJson first reads the six plain fields, then
 * rewinds the reader so that four fragment adapters can each parse the same object for their own
 * parts. toJson writes the plain fields and then has each fragment adapter write into that same
 * object, calling them in the same order as the reads.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object CustomerAdapter: Adapter<MemberData> {
    /**
     * Indices in this list drive the when branches in fromJson, so their order matters.
     */
    val fieldNames = listOf(
    "__typename",
    "id",
    "isB2B",
    "contactSubscriptions",
    "memberships",
    "customerProfileAudiences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberData {
        var typename: String? = null
        var id: Int? = null
        var isB2B: Boolean? = null
        var contactSubscriptions: List<String>? = null
        var memberships: List<String>? = null
        var customerProfileAudiences: List<String>? = null
        var loyaltyCards: LoyaltyCards? = null
        var personalDetails: PersonalDetails? = null
        var analytics: AnalyticsHolder? = null
        var companyDetails: CompanyDetails? = null
        while(true) {
            when(reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> isB2B = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The three list fields use nullable(), so a JSON null yields a null list rather
                // than an error.
                3 -> contactSubscriptions = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                4 -> memberships = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                5 -> customerProfileAudiences = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // each fragment is read again from the start of the same object
        reader.rewind()
        // Without the rewind before it, this adapter would start where the field loop stopped
        // rather than at the object's first field.
        loyaltyCards = CardsAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        personalDetails = PersonDetailsAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        analytics = AnalyticsAdapter2.readAnalytics(reader, customScalarAdapters)
        reader.rewind()
        // No rewind follows this last fragment read, since nothing reads the object after it.
        companyDetails = CompanyAdapter2.readCompany(reader, customScalarAdapters)
        // Only __typename, id and isB2B are forced with !!, so a missing one throws
        // NullPointerException, while the lists and fragments may stay null.
        return MemberData(
        __typename = typename!!,
        id = id!!,
        isB2B = isB2B!!,
        contactSubscriptions = contactSubscriptions,
        memberships = memberships,
        customerProfileAudiences = customerProfileAudiences,
        loyaltyCards = loyaltyCards,
        personalDetails = personalDetails,
        analytics = analytics,
        companyDetails = companyDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberData) {
        // Only name and value pairs are written; the caller opens and closes the object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("isB2B")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isB2B)
        writer.name("contactSubscriptions")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.contactSubscriptions)
        writer.name("memberships")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.memberships)
        writer.name("customerProfileAudiences")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.customerProfileAudiences)


        // The fragment adapters write their own fields straight into the current object, with no
        // name written before them.
        CardsAdapter.put(writer, customScalarAdapters, value.loyaltyCards)
        PersonDetailsAdapter.toJson(writer, customScalarAdapters, value.personalDetails)
        AnalyticsAdapter2.putAnalytics(writer, customScalarAdapters, value.analytics)
        CompanyAdapter2.putCompany(writer, customScalarAdapters, value.companyDetails)
    }
}
