package builder

/** Failures raised by the generated adapters of GraphQL input types, which are only ever written. */
object Dct {
    /** The error an input type's adapter throws when asked to read; both arguments must be given. */
    fun fail(
        reader: Any?,
        readerName: String,
        customScalarAdapters: Any?,
        adaptersName: String,
        message: String
    ): IllegalStateException {
        requireNotNull(reader) { "Parameter specified as non-null is null: $readerName" }
        requireNotNull(customScalarAdapters) { "Parameter specified as non-null is null: $adaptersName" }
        return IllegalStateException(message)
    }
}
