/*
 * Holds the data for a lane of product cards: the cards, whether the lane is horizontal, an
 * optional title and an optional see-more link. Equals, hashCode and toString work field by field.
 */
package ixnobex

import app.model.basket.ProductCardViewData

class FenvoTiaViewData(
        val products: List<ProductCardViewData>,
        val isHorizontalLane: Boolean,
        val title: String?,
        val seeMoreLink: SeeMoreLinkViewData?
) : ZalbeBexViewDataComponent {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FenvoTiaViewData) return false
        // List equality goes element by element in order, so the same products in another order
        // make the instances unequal.
        if (this.products != other.products) return false
        if (this.isHorizontalLane != other.isHorizontalLane) return false
        if (this.title != other.title) return false
        if (this.seeMoreLink != other.seeMoreLink) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.products.hashCode()
        result = 31 * result + this.isHorizontalLane.hashCode()
        // A null title or link adds 0 to the hash, which agrees with equals treating two nulls as
        // equal.
        result = 31 * result + (this.title?.hashCode() ?: 0)
        result = 31 * result + (this.seeMoreLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZalbeBexFenvoTiaViewData(products=" +
                this.products +
                ", isHorizontalLane=" +
                this.isHorizontalLane +
                ", title=" +
                this.title +
                ", seeMoreLink=" +
                this.seeMoreLink +
                ")"
    }
}
