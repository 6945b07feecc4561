/*
 * Declares an empty class with no members or behavior.
 */
package model.convert

class PlaceholderHolder
