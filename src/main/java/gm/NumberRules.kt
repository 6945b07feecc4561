/*
 * A value with one read-only length, set when it is built.
 */
package gm

class NumberRules(val length: Int)
