/*
 * On construction, creates rootScope from the companion's shared ROOT_QUALIFIER and the given
 * Koin, then records that qualifier in scopeQualifiers.
 */
package app.di.registry

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin

class ScopeRegistry(_koin: Koin) {
    companion object {
        val ROOT_QUALIFIER = vQ.a_2()
    }

    val scopeQualifiers = HashSet<vQ.a_2>()
    val rootScope: xQ.a_2

    init {
        val instances = ConcurrentHashMap<String, xQ.a_2>()
        rootScope = xQ.a_2(ROOT_QUALIFIER, _koin)
        scopeQualifiers.add(ROOT_QUALIFIER)
        instances.put("_root_", rootScope)
    }
}
