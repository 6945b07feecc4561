package app.savings.details

import app.label.text.UiText
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import image.source.ImageSource

/**
 * Immutable UI state for the Digital Savings product detail screen.
 *
 * @property productId The product ID.
 * @property disclaimerText The disclaimer text.
 * @property summary Optional summary text.
 * @property highlights Optional list of product highlights.
 * @property productName The product name.
 * @property availabilityText Optional availability text shown below the product name.
 * @property priceOriginalViewData Optional original price data; the price block is shown only when present.
 * @property priceViewData The current price data.
 * @property stampsCountViewData The stamps count data, or null.
 * @property isPremium Whether the product is premium.
 * @property imageViewData The product image source.
 */
public class VelsaRioProductDetailsViewData
    /**
     * Every property is included in equals, hashCode and toString, so a new field must be added to
     * all three to keep equal objects hashing alike.
     */
    public constructor(
        public val productId: Int,
        public val disclaimerText: UiText,
        public val summary: String?,
        public val highlights: List<String>?,
        public val productName: String,
        public val availabilityText: UiText?,
        public val priceOriginalViewData: PriceOriginalViewData?,
        public val priceViewData: PriceDisplay,
        public val stampsCountViewData: StampsCountViewData?,
        public val isPremium: Boolean,
        public val imageViewData: ImageSource,
    ) {
        // Value holder for stamp counts; equality compares both counts.
        public class StampsCountViewData(
            public val stampsCount: Int,
            public val stampsPerBookletCount: Int,
        ) {
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is StampsCountViewData) return false
                return (stampsCount == other.stampsCount) && (stampsPerBookletCount == other.stampsPerBookletCount)
            }

            override fun hashCode(): Int {
                var result = stampsCount
                // Combines with multiplier 31, so counts 1 and 2 give 31 * 1 + 2 = 33.
                result = (31 * result) + stampsPerBookletCount
                return result
            }

            override fun toString(): String = "StampsCountViewData(stampsCount=$stampsCount, stampsPerBookletCount=$stampsPerBookletCount)"
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is VelsaRioProductDetailsViewData) return false
            return productId == other.productId &&
                disclaimerText == other.disclaimerText &&
                summary == other.summary &&
                highlights == other.highlights &&
                productName == other.productName &&
                availabilityText == other.availabilityText &&
                priceOriginalViewData == other.priceOriginalViewData &&
                priceViewData == other.priceViewData &&
                stampsCountViewData == other.stampsCountViewData &&
                isPremium == other.isPremium &&
                imageViewData == other.imageViewData
        }

        override fun hashCode(): Int {
            var result = productId
            result = (31 * result) + disclaimerText.hashCode()
            result = (31 * result) + (summary?.hashCode() ?: 0)
            result = (31 * result) + (highlights?.hashCode() ?: 0)
            result = (31 * result) + productName.hashCode()
            result = (31 * result) + (availabilityText?.hashCode() ?: 0)
            // Only the price field of the original price data is hashed, while equals compares the
            // whole object; equal objects still hash equally if that class's equality covers
            // price. A null value contributes the hash of null, which is 0.
            result = (31 * result) + priceOriginalViewData?.price.hashCode()
            result = (31 * result) + priceViewData.hashCode()
            result = (31 * result) + (stampsCountViewData?.hashCode() ?: 0)
            // 1231 and 1237 are the same boolean hash values java.lang.Boolean uses.
            result = (31 * result) + (if (isPremium) 1231 else 1237)
            result = (31 * result) + imageViewData.hashCode()
            return result
        }

        override fun toString(): String =
            "VelsaRioProductDetailsViewData(" +
                "productId=$productId, " +
                "disclaimerText=$disclaimerText, " +
                "summary=$summary, " +
                "highlights=$highlights, " +
                "productName=$productName, " +
                "availabilityText=$availabilityText, " +
                "priceOriginalViewData=$priceOriginalViewData, " +
                "priceViewData=$priceViewData, " +
                "stampsCountViewData=$stampsCountViewData, " +
                "isPremium=$isPremium, " +
                "imageViewData=$imageViewData)"
    }
