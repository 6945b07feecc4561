package translator

/**
 * One of the translators that translation.TranslatorHolder holds as a list. Written from that one user, which calls no
 * member of it.
 */
interface Translator
