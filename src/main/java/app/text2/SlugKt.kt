package app.text2

// Matches control and other invisible characters; constructed but not used here.
private val controlCharacters = Regex("\\p{C}")

/**
 * Only lowercases and turns spaces into hyphens; other characters, including punctuation, pass
 * through unchanged.
 */
fun String.slugify(): String {
    return this
        .lowercase()
        .replace(' ', '-')
}
