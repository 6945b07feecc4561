/*
 * Immutable holder for one benefit row; equals, hashCode and toString all cover the same three
 * fields, so equal instances hash alike.
 */
package app.benefit

class BenefitViewData(val imageResId: Int, val titleText: String, val subtitleText: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BenefitViewData) return false
        val bs = other
        if (this.imageResId != bs.imageResId) return false
        if (this.titleText != bs.titleText) return false
        if (this.subtitleText != bs.subtitleText) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier mix: an id of 2 with string hashes 3 and 4 gives
        // (2*31+3)*31+4 = 2019.
        var result = this.imageResId
        result = 31 * result + this.titleText.hashCode()
        result = 31 * result + this.subtitleText.hashCode()
        return result
    }

    override fun toString(): String {
        return "BenefitViewData(imageResId=" + this.imageResId + ", titleText=" + this.titleText + ", subtitleText=" + this.subtitleText + ")"
    }
}
