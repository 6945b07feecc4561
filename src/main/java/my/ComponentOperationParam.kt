/*
 * Carries a component operation as COMPONENT_OPERATION, given as text or taken from a
 * UiActionName's value.
 */
package my

class ComponentOperationParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_OPERATION) {
    override val value: String = firebaseParamValue

    constructor(operation: UiActionName) : this(operation.value)
}
