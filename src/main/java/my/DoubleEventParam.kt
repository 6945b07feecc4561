package my

/**
 * An abstraction for params that are Double values.
 */
sealed class DoubleEventParam(key: EventParamKey) : EventParam<Double>(key)
