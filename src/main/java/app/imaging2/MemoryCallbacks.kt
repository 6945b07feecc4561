/*
 * Receives system memory, configuration and connectivity callbacks on behalf of an image loader
 * that it holds only weakly. Every callback first checks for the loader: once the loader has been
 * collected, release unregisters from the context, shuts down the network monitor and clears the
 * reference. The released flag then makes later release calls return at once. While the loader
 * lives, trim requests reach its image cache and connectivity changes update connected. All entry
 * points are synchronized on this object, so callbacks and release never interleave.
 */
package app.imaging2

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import app.loader.ImageLoader
import app.network.ConnectivityNetworkMonitor
import app.network.NetworkMonitor
import app.networkstub.NoOpNetworkMonitor

import java.lang.ref.WeakReference

class MemoryCallbacks(loader: ImageLoader)
    : ComponentCallbacks2, NetworkMonitor.Listener {

    /**
     * The reference is weak so that this callback object does not keep the loader alive.
     */
    private val owner = WeakReference(loader)
    private var context: Context? = loader.context
    private var networkMonitor: NetworkMonitor? = null
    private var released = false

    /**
     * Starts true and is refreshed only when monitoring starts or a connectivity change arrives.
     */
    var connected = true
        private set

    @Synchronized
    override fun onConnectivityChanged(connected: Boolean) {
        if (owner.get() == null) {
            release()
        } else {
            this.connected = connected
        }
    }

    @Synchronized
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (owner.get() == null) {
            release()
        }
    }

    @Synchronized
    override fun onLowMemory() {
        // Low memory is handled as the most severe trim level.
        onTrimMemory(level = ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val loader = owner.get()
        if (loader == null) {
            release()
        } else {
            loader.imageCache?.value?.trim(level)
        }
    }

    @Synchronized
    fun startNetworkMonitoring() {
        val loader = owner.get()
        if (loader == null) {
            release()
        } else {
            // The monitor is created at most once; later calls keep the existing one.
            if (networkMonitor == null) {
                networkMonitor = when {
                    // A no-op monitor is used when monitoring is disabled, no ConnectivityManager
                    // is available, ACCESS_NETWORK_STATE is not granted, or construction throws.
                    !loader.options.networkMonitoringEnabled -> NoOpNetworkMonitor()
                    else -> loader.context.getSystemService<ConnectivityManager>()?.let {
                        val permission = Manifest.permission.ACCESS_NETWORK_STATE
                        val permissionResult = ContextCompat.checkSelfPermission(loader.context, permission)
                        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                            NoOpNetworkMonitor()
                        } else {
                            try {
                                ConnectivityNetworkMonitor(it, this)
                            } catch (e: Exception) {
                                NoOpNetworkMonitor()
                            }
                        }
                    } ?: NoOpNetworkMonitor()
                }

                connected = networkMonitor!!.isConnected()
            }
        }
    }

    @Synchronized
    fun release() {
        // Only the first call unregisters and shuts down; repeat calls do nothing.
        if (released) return
        released = true

        // Stop observing the context.
        context?.unregisterComponentCallbacks(this)
        networkMonitor?.shutdown()

        // Break the reference between this and the ImageLoader.
        owner.clear()
    }
}
