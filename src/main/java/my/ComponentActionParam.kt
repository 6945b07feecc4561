package my

/**
 * The action performed on a component.
 * Value key: [EventParamKey.COMPONENT_ACTION]
 */
class ComponentActionParam(action: String) : StringEventParam(EventParamKey.COMPONENT_ACTION) {
	/**
	 * Stored unchanged; value returns the action string as given.
	 */
	val componentAction = action
	override val value: String
		get() = componentAction

	/**
	 * Uses the prompt action's value as the action string, so both constructors report the same
	 * key.
	 */
	constructor(action: PromptAction) :  this (action.value)
}
