/*
 * Holds the logger, scope and optional options handed to factory resolution calls.
 */
package app.di4

class ResolutionContext constructor(
    val logger: sQ.a_2,
    val scope: xQ.a_2,
    val options: uQ.a_2?
)
