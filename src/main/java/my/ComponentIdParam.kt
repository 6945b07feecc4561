/*
 * Carries a component identifier string as the COMPONENT_ID event parameter.
 */
package my

class ComponentIdParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_ID) {
    override val value: String = firebaseParamValue
}
