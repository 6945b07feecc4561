package app.ui.theme3

/** The window size class, as the screens read it under this name: [ThemeLocals.screenSize]. */
val LocalScreenSize = ThemeLocals.screenSize
