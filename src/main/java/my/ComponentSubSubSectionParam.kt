/*
 * Carries a sub-subsection name string as the COMPONENT_SUB_SUB_SECTION event parameter.
 */
package my

class ComponentSubSubSectionParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_SUB_SUB_SECTION) {
    override val value: String = firebaseParamValue
}
