package serialization

import kotlin.reflect.KType

/**
 * One type argument of a serializer lookup, the key [SerializerCache] files its results under; two
 * arguments are equal when their types are.
 */
data class SerializerArgument(val type: KType)
