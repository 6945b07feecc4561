/*
 * Regex matching one Unicode Other-category character, such as control or format characters.
 */
package app.productsearch3

val controlCharPattern = Regex("""\p{C}""")
