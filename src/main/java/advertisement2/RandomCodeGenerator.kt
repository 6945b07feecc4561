package advertisement2

/**
 * Generates a random code of 16 characters, each a digit from 0 to 9.
 */
object RandomCodeGenerator {
    private const val ALLOWED_CHARACTERS = "0123456789"

    fun generateRandomCode(): String {
        // Each of the 16 positions is drawn independently, so leading zeros and repeats can occur.
        return (1..16).map { ALLOWED_CHARACTERS.random() }.joinToString("")
    }
}
