/*
 * Narrows an untyped upstream flow to its MyList values and drops every other emission, including
 * null. Each collect starts a new collection of the upstream.
 */
package app.mylist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.listlogic.mylist.MyList

internal class MyListFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<MyList> {
    override suspend fun collect(collector: FlowCollector<MyList>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value is MyList) {
                    collector.emit(value)
                }
            }
        })
    }
}
