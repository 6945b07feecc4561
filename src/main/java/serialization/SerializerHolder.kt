package serialization

import kotlinx.serialization.KSerializer

/**
 * The cached serializer of one class.
 */
internal class SerializerHolder<T>(@JvmField val serializer: KSerializer<T>)
