/*
 * Holds the cart as a list of lines, empty by default so Cart() needs no arguments.
 */
package cart

data class Cart(val lines: List<CartLine> = emptyList())
