/*
 * Carries a component subtype string as the COMPONENT_SUB_TYPE event parameter.
 */
package my

class ComponentSubTypeParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_SUB_TYPE) {
    override val value: String = firebaseParamValue
}
