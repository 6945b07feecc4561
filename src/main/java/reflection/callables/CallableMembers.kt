@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package reflection.callables

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl

/**
 * Returns a [Field] instance for the backing field of the given member property,
 * or `null` if the property does not have a backing field.
 */
public val KProperty<*>.javaField: Field? get() = this.asKPropertyImpl()?.javaField

/**
 * Returns a [Method] instance for the underlying method that is used to invoke this function,
 * or `null` if there is no such method.
 */
public val KFunction<*>.javaMethod: Method? get() = this.asKCallableImpl()?.caller?.member as? Method
