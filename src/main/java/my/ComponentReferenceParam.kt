/*
 * Carries a component reference string as the COMPONENT_REFERENCE event parameter.
 */
package my

class ComponentReferenceParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_REFERENCE) {
    override val value: String = firebaseParamValue
}
