/*
 * Builds a new Translations; it is the lazy initializer behind Translations.shared.
 */
package app.content3

val TranslationsFactory: () -> Translations = {
    Translations()
}
