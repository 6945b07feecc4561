package my

/**
 * Event parameter types are used to enforce data type validation when analytics events are being
 * created.
 */
sealed class EventParam<T>(val key: EventParamKey) {
	/**
	 * Each subclass fixes both the key and the type T, so a value cannot be sent under a key that
	 * expects another type.
	 */
	abstract val value: T
}
