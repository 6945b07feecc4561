/*
 * Carries a section name as COMPONENT_SECTION, given directly or from an AppScreen's value.
 */
package my

class ComponentSectionParam(
    section: String
) : StringEventParam(key = EventParamKey.COMPONENT_SECTION) {
    override val value: String = section

    constructor(section: AppScreen) : this(section.value)
}
