/*
 * Declares a marker type with no members, and Success results hold their content as a list of it.
 */
package productdetail.viewdata

interface ProductDetailContent
