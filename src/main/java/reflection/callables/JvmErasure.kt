@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package reflection.callables

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * Returns the runtime [KClass] instance that represents the erased type of this `KType`.
 *
 * For example: `List<Int>.jvmErasure` would be `kotlin.List::class`, `Int.jvmErasure` would be `kotlin.Int::class`,
 * and `T.jvmErasure where T : Number` would be `kotlin.Number::class`.
 */
public val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

/**
 * Returns the runtime [KClass] instance that represents the erased type of this `KClassifier`.
 *
 * A class is its own erasure. A type parameter is erased to its first upper bound whose classifier is a class
 * other than an interface or annotation class, else to its first upper bound, else to `Any`.
 */
public val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter -> upperBounds.firstOrNull {
            // Each bound is cast to KTypeImpl to reach its descriptor, so a bound of another KType
            // implementation throws ClassCastException.
            val d = (it as KTypeImpl).type.constructor.declarationDescriptor
            // Only non-interface, non-annotation classes qualify, so `T : Comparable<T>, Number`
            // erases to Number even though Comparable comes first.
            d is ClassDescriptor && d.kind != ClassKind.INTERFACE && d.kind != ClassKind.ANNOTATION_CLASS
        }?.jvmErasure ?: upperBounds.firstOrNull()?.jvmErasure
        ?: Any::class
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
