package my

/**
 * Description of the action that was taken.
 * Value key: [EventParamKey.ACTION_DESCRIPTION]
 */
class ActionDescriptionParam(val actionDescription: String) : StringEventParam(EventParamKey.ACTION_DESCRIPTION) {
	/**
	 * Returns the description exactly as passed in, empty included.
	 */
	override val value: String
		get() = actionDescription
}
