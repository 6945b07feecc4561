/*
 * Finds out which thread the widget downloads on. A ProxySelector is installed that records the
 * calling thread each time a URL connection looks up its proxy. The widget is bound to id 1 and
 * sent its update broadcast. Once the main looper is drained, the first recorded thread must not
 * be the test's main thread. The previous default selector is restored in finally, so later tests
 * resolve proxies as usual.
 */
package com.eldevex.albertheijn.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An update of the recipes widget downloads the recipes of the day off the main thread. */
@RunWith(RobolectricTestRunner::class)
class WEWVWidgetTest {

    @Test
    fun anUpdateDownloadsOffTheMainThread() {
        val connecting = LinkedBlockingQueue<Thread>()
        val default = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            // NO_PROXY makes each connection go direct, and the calling thread is queued on every
            // lookup.
            override fun select(uri: URI) = listOf(Proxy.NO_PROXY).also { connecting.add(Thread.currentThread()) }
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        try {
            val app = RuntimeEnvironment.getApplication()
            // Binding id 1 to WEWVWidget lets the update below name a widget the manager knows.
            shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(1, ComponentName(app, WEWVWidget::class.java))
            app.sendBroadcast(Intent("ActionReceiverUpdate").setClass(app, WEWVWidget::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1))
            shadowOf(Looper.getMainLooper()).idle()
            // Waits up to 10 s for the first connection attempt after the broadcast.
            val download = connecting.poll(10, TimeUnit.SECONDS)
            assertNotSame(Thread.currentThread(), download)
            // Joining lets the download thread end before the selector is restored.
            download.join(10000)
        } finally {
            ProxySelector.setDefault(default)
        }
    }
}
