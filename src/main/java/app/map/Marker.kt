/*
 * Declares an empty class, the value MarkerListener passes on.
 */
package app.map

class Marker
