/*
 * Declares an empty class with no members or constructor parameters.
 */
package app.belbetor.ui2

class BelbetorItemsHolder
