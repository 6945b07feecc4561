package my

/**
 * An abstraction for params that are Double values.
 */
abstract class DoubleEventParam(key: EventParamKey) : EventParam<Double>(key)
