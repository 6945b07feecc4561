package s1

import v60.Entitlement

/** The member's current entitlements. */
fun interface EntitlementsProvider {
    fun current(): EntitlementSet
}

/** A set of entitlements. */
class EntitlementSet(private val entitlements: Set<Entitlement>) {
    fun has(entitlement: Entitlement): Boolean = entitlement in entitlements
}
