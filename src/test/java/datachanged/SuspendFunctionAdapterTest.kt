/*
 * Checks that invoking SuspendFunctionAdapter over a MemberSessionHolder makes exactly one
 * repository call, syncMember.
 */
package datachanged

import app.member.holder.MemberSessionHolder
import app.member.repository.MembershipRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SuspendFunctionAdapterTest {

    @Test
    fun aDataChangeSyncsTheMember() {
        val calls = mutableListOf<String>()
        // The proxy records the name of every method called and returns Unit for all of them.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
            calls += method.name
            Unit
        } as MembershipRepository

        // The adapter is invoked as a function inside runBlocking, so the suspend call runs to
        // completion here.
        runBlocking { SuspendFunctionAdapter(MemberSessionHolder(repository))() }

        // One call in total, so any other repository access would fail the test.
        assertEquals(listOf("syncMember"), calls)
    }
}
