/*
 * Two daemon threads each hand the policy a GET_BONUS task and block inside handle. The test polls
 * until both threads are WAITING, or 5 s have passed, before it calls activeMemberChanged with a
 * new Member. It then joins both threads and expects neither to be alive.
 */
package com.eldevex.albertheijn.network.impl

import com.eldevex.albertheijn.data.domain.member.Member
import com.eldevex.albertheijn.network.ConnectionTaskAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Requests that need a member wait until one is there, then all of them go on. */
@RunWith(RobolectricTestRunner::class)
class MemberAwareConnectionPerformPolicyTest {

    @Test
    fun tasksOfOnePriorityAllGoOnOnceAMemberIsThere() {
        val policy = MemberAwareConnectionPerformPolicy()
        val threads = List(2) {
            val task = ConnectionGetTask(ConnectionTaskAction.GET_BONUS)
            // The threads are daemons, so a policy that never releases them cannot keep the JVM
            // running after the test.
            Thread { policy.handle(task) }.apply { isDaemon = true; start() }
        }
        val deadline = System.currentTimeMillis() + 5000
        // The member must arrive only after both tasks are parked; otherwise the wake-up path
        // would not be exercised.
        while (threads.any { it.state != Thread.State.WAITING } && System.currentTimeMillis() < deadline) Thread.sleep(10)

        policy.activeMemberChanged(Member())
        threads.forEach { it.join(5000) }

        // Both flags are checked so that waking just one of the two waiters fails the test.
        assertEquals(listOf(false, false), threads.map { it.isAlive })
    }
}
