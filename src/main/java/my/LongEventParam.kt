package my

/**
 * This is an abstraction for params that are Long values.
 *
 * Note about Kotlin sealed classes: By definition all instances of a sealed class have to be
 * declared in the same module and cannot be local. Be sure to place derived classes in the same
 * package as the sealed class but in separate files.
 */
abstract class LongEventParam(key: EventParamKey) : EventParam<Long>(key)
