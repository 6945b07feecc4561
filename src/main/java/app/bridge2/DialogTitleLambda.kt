/*
 * Keeps a Runnable for subclasses; this class itself never runs it.
 */
package app.bridge2

open class DialogTitleLambda(val action: Runnable)
