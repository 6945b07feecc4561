/*
 * Declares an empty class with no state or behavior.
 */
package app.basket.viewdata

class BasketCardEmptyMarker
