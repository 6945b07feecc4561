/*
 * Holds instances in a concurrent map keyed by String, and single-instance factories in a plain
 * HashMap keyed by Int.
 */
package app.di.registry

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.instance.SingleInstanceFactory

internal class InstanceRegistry(val _koin: Koin) {

    val instances = ConcurrentHashMap<String, Any>()
    val definitions = HashMap<Int, SingleInstanceFactory<*>>()
}
