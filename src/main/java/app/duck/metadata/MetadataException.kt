package app.duck.metadata

/**
 * @param message The detail message for this exception.
 */
public class MetadataException(override val message: String) : RuntimeException(message) {
    /**
     * Prints only the message, with no class name.
     */
    override fun toString(): String {
        return message
    }
}
