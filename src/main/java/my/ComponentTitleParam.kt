/*
 * Carries a component title string as the COMPONENT_TITLE event parameter.
 */
package my

class ComponentTitleParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_TITLE) {
    override val value: String = firebaseParamValue
}
