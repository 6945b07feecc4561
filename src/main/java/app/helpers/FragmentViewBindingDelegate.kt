/*
 * A property delegate that creates a fragment's view binding on first read and caches it until the
 * view lifecycle is destroyed. The first read registers an observer on viewLifecycleOwner. On
 * destroy the observer removes itself and clears the cache, so the first read after a new view
 * builds a fresh binding.
 */
package app.helpers

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import logging.Logger

class FragmentViewBindingDelegate<T : Any>(
    private val fragment: Fragment,
    private val initializer: () -> T,
) {
    private var value: T? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (value == null) {
            value = initializer()
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // viewLifecycleOwner throws if the fragment has no view, so the first read must
                // happen while the view exists.
                fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            } else {
                Logger.error(Exception("Suspicious: accessing view binding on non-main thread"))
                // Observers may only be registered on the main thread
                Handler(Looper.getMainLooper()).post {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                }
            }
        }
        return value!!
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            // Drop the binding once the view is gone
            mainHandler.post { value = null }
        }
    }
}
