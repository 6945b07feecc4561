/*
 * Carries a component link string as the COMPONENT_HREF event parameter.
 */
package my

class ComponentHrefParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_HREF) {
    override val value: String = firebaseParamValue
}
