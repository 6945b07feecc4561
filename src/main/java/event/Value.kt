package event

/** An event that carries a value which stays readable as [value] after it is handled. */
class Value<out T>(val value: T) : Event<T>(value)
