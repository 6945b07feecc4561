/*
 * These tests read GetMemberQuery answers, where a member's data comes through a customer fragment
 * that nests further fragments of the same object. These cover loyalty cards, personal details,
 * analytics and company. The second test writes the parsed data to an in-memory map and reads it
 * back through the same adapter, to check that writing and reading agree.
 */
package app.graphql3

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.MapJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The member (GetMemberQuery): the customer fragment's cards, personal details, analytics and company. */
class GetMemberQueryTest {

    /**
     * The same address JSON serves as the member's address and as the company's invoice address.
     */
    private val address = """{"__typename":"MemberAddress","city":"Zaandam","countryCode":"NLD","houseNumber":12,
        "houseNumberExtra":"a","postalCode":"1500AA","street":"Dam"}"""

    private val member = """{"data":{"member":{"__typename":"Member","id":7,"isB2B":true,
        "cards":{"bonus":"2620000000001","fendatia":null,"gall":null},
        "address":$address,"dateOfBirth":"1990-01-31","emailAddress":"a@b.nl","gender":"FEMALE",
        "name":{"first":"Ann","last":"Jansen"},"phoneNumber":null,
        "analytics":{"idmon":"i1","firebase":null,"batch":null,"prilanix":null},
        "company":{"id":"c1","name":"Shop","sector":null,"addressInvoice":$address,"customOffersAllowed":false,
          "businessActivities":[{"businessActivityId":"b1","isMainBusinessActivity":true}]},
        "contactSubscriptions":null,"memberships":["PREMIUM"],"customerProfileAudiences":[]}}}"""

    @Test
    fun aMemberReadsEachFragmentOfTheSameObject() {
        // memberData is the outer fragment, and each property checked below is a fragment nested
        // inside it.
        val data = GetMemberQuery().parseJsonResponse(member).dataAssertNoErrors.member!!.memberData
        assertEquals("2620000000001", data.loyaltyCards.cards!!.bonus)
        // The house number is reached through the address fragment of the personal details
        // fragment.
        assertEquals(12, data.personalDetails.address!!.addressData.houseNumber)
        assertEquals("Jansen", data.personalDetails.name!!.last)
        assertEquals("i1", data.analytics.analytics.idmon)
        assertEquals("b1", data.companyDetails.company!!.businessActivities!!.single().businessActivityId)
        // contactSubscriptions is null in the answer and stays null.
        assertNull(data.contactSubscriptions)
    }

    @Test
    fun aMemberWrittenByTheFragmentWritersReadsBackTheSame() {
        val query = GetMemberQuery()
        val data = query.parseJsonResponse(member).dataAssertNoErrors
        // MapJsonWriter builds nested maps and lists in memory instead of text, so the result can
        // be read back without parsing.
        val writer = MapJsonWriter()
        // query.adapter() reads and writes the data object without the response envelope, so this
        // writes only the data.
        query.adapter().toJson(writer, CustomScalarAdapters.Empty, data)
        @Suppress("UNCHECKED_CAST")
        val back = query.adapter().fromJson(MapJsonReader(writer.root() as Map<String, Any?>), CustomScalarAdapters.Empty)
        // Comparing memberData covers every nested fragment through the equality of the generated
        // classes.
        assertEquals(data.member!!.memberData, back.member!!.memberData)
    }
}
