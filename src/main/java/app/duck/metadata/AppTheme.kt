package app.duck.metadata

/**
 * raw is the stable integer value per theme, 0 through 3.
 */
enum class AppTheme(
    val raw: Int,
) {
    LIGHT(0),
    LIGHTHIGHCONTRAST(1),
    DARK(2),
    SYSTEM(3),
    ;

    companion object {
        /** The theme of a raw value, or null for a value no theme has. */
        fun ofRaw(raw: Int): AppTheme? = entries.firstOrNull { it.raw == raw }
    }
}
