/*
 * Lifecycle observer whose onCreate callback throws a NullPointerException when invoked.
 */
package nl.ah.appie.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DoOnCreateObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
