/*
 * Builds a string key from a class's full name, "::" and the scope qualifier.
 */
package app.di3

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

object DefinitionKeys {
    fun buildKey(
        clazz: KClass<*>,
        scopeQualifier: Qualifier,
    ): String = clazz.getFullName().plus("::").plus(scopeQualifier)
}
