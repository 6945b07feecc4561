/*
 * Marker interface with no members, implemented by NoOpEvent.
 */
package app.events3

interface Event2
