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

    companion object
}
