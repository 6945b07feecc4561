/*
 * Declares an empty Strings class with no members or behavior.
 */
package app.util3

class Strings
