/*
 * Carries a component type as COMPONENT_TYPE, given as text or from a ComponentType's value.
 */
package my

class ComponentTypeParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_TYPE) {
    override val value: String = firebaseParamValue

    constructor(type: ComponentType) : this(type.value)
}
