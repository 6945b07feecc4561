/*
 * Parameter keyed COMPONENT_SUB_SUB_TYPE whose value is always the constant "button".
 */
package my

class ComponentSubSubTypeParam :
    StringEventParam(key = EventParamKey.COMPONENT_SUB_SUB_TYPE) {
    override val value: String = "button"
}
