/*
 * Lets callers refer to the product model Product2 by the shorter name Product.
 */
package app.checkout7

typealias Product = Product2
