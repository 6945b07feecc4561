/*
 * Memberless Event2 implementation that carries no data and has no behaviour.
 */
package app.events3

class NoOpEvent : Event2 {
}
