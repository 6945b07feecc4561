package my

/**
 * Contains the timestamp for when an event was realised.
 * Instantiating this does require a timestamp, so it can be tied to an action that was taken.
 * Value key: [EventParamKey.TIMESTAMP]
 */
class TimestampParam(val timestamp: Long) : LongEventParam(EventParamKey.TIMESTAMP) {
	/**
	 * Returns the Long passed in; no clock is read here, so the caller chooses the time and its
	 * unit.
	 */
	override val value: Long
		get() = timestamp
}
