/*
 * Emits exactly one Unit, making it usable as a one-shot upstream trigger.
 */
package app.hometemplate.domain

import kotlinx.coroutines.flow.FlowCollector

val laneStructureSuspendLambda: suspend FlowCollector<Unit>.() -> Unit = {
    emit(Unit)
}
