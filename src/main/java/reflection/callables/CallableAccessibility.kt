@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package reflection.callables

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl

/**
 * Returns `true` unless one of the Java reflection objects behind this callable (backing field,
 * accessors, method or constructor) is not accessible. Objects that don't exist are skipped.
 */
public fun isAccessible(callable: KCallable<*>): Boolean = when (callable) {
    is KMutableProperty<*> ->
        callable.javaField?.isAccessible ?: true &&
        callable.getter.javaMethod?.isAccessible ?: true &&
        callable.setter.javaMethod?.isAccessible ?: true
    is KProperty<*> -> callable.javaField?.isAccessible ?: true && callable.getter.javaMethod?.isAccessible ?: true
    is KProperty.Getter<*> ->
        with(callable.property) { javaField?.isAccessible ?: true } && callable.javaMethod?.isAccessible ?: true
    is KMutableProperty.Setter<*> ->
        with(callable.property) { javaField?.isAccessible ?: true } && callable.javaMethod?.isAccessible ?: true
    is KFunction<*> ->
        callable.javaMethod?.isAccessible ?: true &&
        (callable.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible ?: true &&
        (callable.asKCallableImpl()?.caller?.member as? Constructor<*>)?.isAccessible ?: true

    else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable::class.java})")
}
