/*
 * Collector that casts each incoming value to Member and forwards only its hasAccount flag to the
 * wrapped collector.
 */
package nl.ah.appie.pbo.presentation

import kotlinx.coroutines.flow.FlowCollector
import memberdata.Member

class MappingCollector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a Member throws ClassCastException here and fails the whole
        // collection.
        val user: Member = value as Member
        return collector.emit(user.hasAccount)
    }
}
