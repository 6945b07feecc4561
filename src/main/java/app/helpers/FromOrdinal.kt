package app.helpers

import kotlin.reflect.KClass

/**
 * The constant of the enum class at the ordinal, or null when it has none there (written from its caller, which
 * reads an ordinal back from a result intent).
 */
fun <T : Enum<T>> fromOrdinal(enumClass: KClass<T>, ordinal: Int): T? = enumClass.java.enumConstants?.getOrNull(ordinal)
