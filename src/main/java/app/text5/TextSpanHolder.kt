/*
 * Declares an internal class with no members or constructor parameters.
 */
package app.text5

internal class TextSpanHolder
