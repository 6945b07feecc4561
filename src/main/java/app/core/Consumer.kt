package app.core

/**
 * Tag of the classes that hand a value to the screen that opened them; it declares no members.
 */
interface Consumer
