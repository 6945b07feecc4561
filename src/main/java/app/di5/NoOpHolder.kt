/*
 * An empty class with no state, no constructor parameters and no methods.
 */
package app.di5

class NoOpHolder
