package translation

import translator.Translator

/**
 * Holds a list of translators.
 */
class TranslatorHolder(
    val translators: List<Translator>
)
