package my

/**
 * The list type; belbetor is the only value.
 * Value key: [EventParamKey.LIST_TYPE]
 */
class ListTypeParam : StringEventParam(EventParamKey.LIST_TYPE) {

	/**
	 * Fixed for every instance; the constructor takes no argument to vary it.
	 */
	val listType: String = "belbetor"
	override val value: String
		get() = listType
}
