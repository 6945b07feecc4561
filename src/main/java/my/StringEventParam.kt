package my

/**
 * Most event params are strings so this acts as the most generic representation for derived classes.
 *
 * Note about Kotlin sealed classes: By definition all instances of a sealed class have to be
 * declared in the same module and cannot be local. Be sure to place derived classes in the same
 * package as the sealed class but in separate files.
 */
abstract class StringEventParam(key: EventParamKey) : EventParam<String>(key)
