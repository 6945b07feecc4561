package my

/**
 * Specification on the action the user took.
 * Value key: [EventParamKey.ACTION_TYPE]
 */
class ActionTypeParam(actionType: ActionType) : StringEventParam(EventParamKey.ACTION_TYPE) {
	/**
	 * The property shadows the constructor parameter, so value is the actionTypeName string, never
	 * the enum.
	 */
	val actionType: String = actionType.actionTypeName
	override val value: String
		get() = actionType
}
