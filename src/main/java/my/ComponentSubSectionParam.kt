/*
 * Carries a subsection name as COMPONENT_SUB_SECTION, given directly or from an AppScreen's value.
 */
package my

class ComponentSubSectionParam(
    firebaseParamValue: String
) : StringEventParam(key = EventParamKey.COMPONENT_SUB_SECTION) {
    override val value: String = firebaseParamValue

    constructor(section: AppScreen) : this(section.value)
}
