/*
 * Holds a see-more link: its title, the mobile link string and the isExternalLink flag. Equality,
 * hashing and printing use all three values.
 */
package ixnobex

class SeeMoreLinkViewData(val title: String, val mobileLink: String, val isExternalLink: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SeeMoreLinkViewData) return false
        if (this.title != other.title) return false
        if (this.mobileLink != other.mobileLink) return false
        if (this.isExternalLink != other.isExternalLink) return false
        return true
    }

    /**
     * Combines the three fields with multiplier 31, in the order equals checks them, so equal
     * links hash alike.
     */
    override fun hashCode(): Int {
        var result = this.title.hashCode()
        result = 31 * result + this.mobileLink.hashCode()
        result = 31 * result + this.isExternalLink.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZalbeBexProductSeeMoreLinkViewData(title=" + this.title + ", mobileLink=" + this.mobileLink + ", isExternalLink=" + this.isExternalLink + ")"
    }
}
