/*
 * Marks Wi-Fi as disconnected and removes the mobile network info entirely, as on a device without
 * a mobile radio. It then expects both isConnected and isConnectedOrConnecting to report offline.
 */
package com.eldevex.albertheijn.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The network check looks at Wi-Fi and the mobile network. */
@RunWith(RobolectricTestRunner::class)
class ConnectionUtilTest {

    @Test
    fun aDeviceWithoutAMobileRadioIsOfflineWhenWifiIsDown() {
        val app = RuntimeEnvironment.getApplication()
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The Wi-Fi info is available but in the DISCONNECTED state.
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // With null set, a lookup of TYPE_MOBILE finds no info. Both checks must then return false
        // and not throw.
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)

        assertFalse(ConnectionUtil.isConnected(app))
        assertFalse(ConnectionUtil.isConnectedOrConnecting(app))
    }
}
