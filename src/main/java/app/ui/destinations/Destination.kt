/*
 * Defines the navigation targets that DetailsNavigator dispatches on. DetailsDestination,
 * LoginDestination and AlmeTia stamp creationTimeMillis at construction, then compare and hash on
 * it along with their payload. So two of them built from the same item are unequal unless made in
 * the same millisecond. EmptyDestination and ResourceDestination keep identity equality.
 */
package app.ui.destinations

import app.checkout7.Product2
import app.delivery.discount.DeliveryDiscountItem

public sealed interface Destination {

    public class DetailsDestination(
        public val item: DeliveryDiscountItem
    ) : Destination {

        public val creationTimeMillis: kotlin.Long = System.currentTimeMillis()

        public override operator fun equals(other: kotlin.Any?): kotlin.Boolean =
                this === other || (other is DetailsDestination) && item == other!!.item && creationTimeMillis == (other as DetailsDestination).creationTimeMillis

        public override fun hashCode(): kotlin.Int {
            var i = item.hashCode()
            val j = creationTimeMillis
            // Folds the 64-bit time into 32 bits: j = 0x100000002 xors to 0x100000003, whose
            // toInt() is 3. That is added to 31 times the item hash.
            return (31 * i + (j xor (j ushr 32))).toInt()

        }

        public override fun toString(): String = (("DetailsDestination(item=" + item + ", creationTimeMillis=" + creationTimeMillis) + ")")
    }

    public class LoginDestination : Destination {

        public override operator fun equals(other: kotlin.Any?): kotlin.Boolean =
                this === other || (other is LoginDestination) && creationTimeMillis == (other as LoginDestination).creationTimeMillis

        public override fun hashCode(): kotlin.Int {
            val i = creationTimeMillis
            return (i xor (i ushr 32)).toInt()

        }

        public override fun toString(): String = (("LoginDestination(creationTimeMillis=" + creationTimeMillis) + ")")

        /**
         * Read by equals, hashCode and toString. A LoginDestination has no other state, so its
         * equality rests on this value alone.
         */
        public val creationTimeMillis: kotlin.Long = System.currentTimeMillis()
    }

    public class AlmeTia(
        public val product: Product2
    ) : Destination {

        public val creationTimeMillis: kotlin.Long = System.currentTimeMillis()

        public override operator fun equals(other: kotlin.Any?): kotlin.Boolean =
                this === other || (other is AlmeTia) && product == other!!.product && creationTimeMillis == (other as AlmeTia).creationTimeMillis

        public override fun hashCode(): kotlin.Int {
            var i = product.hashCode()
            val j = creationTimeMillis
            return (31 * i + (j xor (j ushr 32))).toInt()

        }

        public override fun toString(): String = (("AlmeTia(product=" + product) + ", creationTimeMillis=" + creationTimeMillis) + ")"
    }

    public class EmptyDestination : Destination

    public class ResourceDestination : Destination {

        /**
         * The time is read and discarded, so no instance state comes from it.
         */
        public constructor() {
            System.currentTimeMillis()
        }

        /**
         * Passed to getString for the terms sheet's title; messageRes supplies its body.
         */
        public val titleRes: kotlin.Int = 2131952942

        public val messageRes: kotlin.Int = 2131952941
    }
}
