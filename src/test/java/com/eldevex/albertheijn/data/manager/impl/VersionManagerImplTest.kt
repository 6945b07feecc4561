/*
 * Sets a proxy connection manager that answers 410 on VersionManagerImpl's private field and adds
 * a listener that records which of its two outcomes it hears. isCurrentVersionSupported then runs
 * with AsyncTask work inline and the main looper idled. The listener must hear not supported once
 * and supported never.
 */
package com.eldevex.albertheijn.data.manager.impl

import android.os.Looper
import com.eldevex.albertheijn.listener.VersionListener
import com.eldevex.albertheijn.network.ConnectionManager
import com.eldevex.albertheijn.network.ConnectionTask
import com.eldevex.albertheijn.network.protocol.Response
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The version check: a server refusing this version makes the listeners hear it is not supported. */
@RunWith(RobolectricTestRunner::class)
class VersionManagerImplTest {

    @Test
    fun aRefusedVersionIsNotSupported() {
        val heard = mutableListOf<String>()
        val manager = VersionManagerImpl()
        // Every call is answered with status 410 for the task's own action.
        val connection = Proxy.newProxyInstance(ConnectionManager::class.java.classLoader, arrayOf(ConnectionManager::class.java)) { _, _, args ->
            Response((args[0] as ConnectionTask).action, null, 410, "")
        }
        VersionManagerImpl::class.java.getDeclaredField("connectionManager").apply { isAccessible = true }.set(manager, connection)
        // Each of the two outcomes adds its own entry, so hearing both, or either one twice,
        // breaks the assert.
        manager.addVersionListener(object : VersionListener {
            override fun versionIsSupported() { heard += "supported" }
            override fun versionIsNotSupported() { heard += "not supported" }
        })
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })

        // The outcome is read from the listener, not from this call.
        manager.isCurrentVersionSupported()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one outcome: not supported, with no supported before or after it.
        assertEquals(listOf("not supported"), heard)
    }
}
