package app.di3

import kotlin.reflect.KClass

object DefinitionKeys {
    /**
     * The key is the class string, then "::", then the qualifier's string form.
     */
    fun buildKey(
        clazz: KClass<*>,
        scopeQualifier: vQ.a_2,
    ): String = zQ.a_2.a(clazz).plus("::").plus(scopeQualifier)
}
