/*
 * Declares another empty class with no state or behavior.
 */
package app.basket.viewdata

class BasketCardEmptyMarkerTwo
