package colortheme

/** The colour set a theme shows: the settings' choice with the system one resolved to day or night. */
enum class ColorTheme {
    Light,
    LightHighContrast,
    Dark,
}
