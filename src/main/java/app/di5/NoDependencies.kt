/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package app.di5

class NoDependencies
