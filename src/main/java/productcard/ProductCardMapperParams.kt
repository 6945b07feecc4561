/*
 * Marker type that bounds the params any product card mapper accepts.
 */
package productcard

interface ProductCardMapperParams
