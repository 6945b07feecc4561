/*
 * Checks the helpers that pair a member with its logged-out flag and compare or filter by that
 * flag. The tests run each flow over fixed members with flowOf and collect them with toList, so
 * order and content can be compared exactly.
 */
package app.member.holder

import app.model3.Member2
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MemberLoginFlowsTest {

    /**
     * Builds a member with every optional field empty, so only id and isAnonymous vary.
     */
    private fun member(id: Int, anonymous: Boolean) = Member2(
        id = id, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = anonymous,
    )

    @Test
    fun membersArePairedWithTheirLoggedOutFlagAndUnpairedAgain() {
        val signedIn = member(1, anonymous = false)
        val anonymous = member(0, anonymous = true)
        val pairs = runBlocking { MapMemberAuthFlow(flowOf(signedIn, anonymous)).toList() }
        // The flag is the member's isAnonymous value, placed first in each pair.
        assertEquals(listOf(false to signedIn, true to anonymous), pairs)
        // Mapping the pairs back gives the original members in their original order.
        assertEquals(listOf(signedIn, anonymous), runBlocking { MapMemberAuthPairFlow(flowOf(*pairs.toTypedArray())).toList() })
    }

    @Test
    fun onlyLoggedOutMembersPassTheLoginChangeFilter() {
        val members = listOf(member(1, anonymous = false), member(0, anonymous = true), member(2, anonymous = false))
        // Only the anonymous member in the middle passes.
        assertEquals(listOf(members[1]), runBlocking { ObserveLoginChangeUseCase(flowOf(*members.toTypedArray())).toList() })
    }

    @Test
    fun loginStateEqualityComparesOnlyTheLoggedOutFlags() {
        val equality = LoginStateEquality()
        // Equal flags compare equal even though the members differ.
        assertEquals(true, equality(true to member(1, false), true to member(2, true)))
        // Different flags compare unequal even for the same member.
        assertEquals(false, equality(false to member(1, false), true to member(1, false)))
    }
}
