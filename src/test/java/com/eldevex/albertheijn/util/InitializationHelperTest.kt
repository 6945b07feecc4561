/*
 * Builds an InitializationHelper with four recording proxies set into its private fields by
 * reflection. It runs initialize and then versionCheck and compares every recorded call in order.
 * Each proxy appends the method name with its arguments, writing the stored member as "stored".
 * getStoredMember returns that member and every other call returns null.
 */
package com.eldevex.albertheijn.util

import com.eldevex.albertheijn.data.domain.member.Member
import com.eldevex.albertheijn.data.manager.MemberManager
import com.eldevex.albertheijn.data.manager.ShoppingListManager
import com.eldevex.albertheijn.data.manager.VersionManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Startup: the shopping list loads, a member kept in the preferences becomes the active one, and the version is checked. */
@RunWith(RobolectricTestRunner::class)
class InitializationHelperTest {

    private val calls = mutableListOf<String>()
    private val stored = Member()

    /**
     * One recorder serves all four interfaces, and they append to the same list, so the order
     * across managers is kept.
     */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        calls += m.name + (args?.joinToString(",", "(", ")") { if (it === stored) "stored" else it.toString() } ?: "")
        if (m.name == "getStoredMember") stored else null
    } as T

    @Test
    fun aStoredMemberBecomesActiveAndTheVersionIsChecked() {
        val helper = InitializationHelper()
        listOf("memberManager" to recorder<MemberManager>(), "shoppingListManager" to recorder<ShoppingListManager>(),
            "preferences" to recorder<AppiePreferences>(), "versionManager" to recorder<VersionManager>()).forEach { (name, value) ->
            InitializationHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.set(helper, value)
        }

        helper.initialize()
        helper.versionCheck()

        // Expected order: the shopping list load starts first, then the stored member is fetched,
        // made active and marked as an existing user. The support check of the version comes last,
        // from versionCheck.
        assertEquals(listOf("loadShoppingListAsync", "getStoredMember", "setActiveMember(stored)", "setExistingUser(true)",
            "isCurrentVersionSupported"), calls)
    }
}
