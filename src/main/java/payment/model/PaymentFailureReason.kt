/*
 * Models the reasons a payment can fail as a closed hierarchy in which every case carries a string
 * in value. Each named case is a subclass with one ready-made instance in its companion, built
 * from a fixed code such as "LOW_FUNDS" or "order status". Unknown wraps any other code and, as a
 * data class, compares by that code. Named cases compare and hash by subclass alone, so any two
 * instances of one subclass are equal whatever string they hold. Their toString gives the case
 * name, so value is the field that holds the code.
 */
package payment.model

/**
 * value is the code passed to the constructor; for Unknown it is the same string as code.
 */
sealed class PaymentFailureReason(val value: String) {

    /**
     * Refused("OTHER") == Refused.REFUSED is true, yet their value fields differ ("OTHER" vs
     * "REFUSED"), so code that needs the exact string must read value rather than rely on
     * equality; the named cases below follow the same pattern.
     */
    class Refused(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val REFUSED = Refused("REFUSED")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Matches any Refused and ignores value; null or another subclass gives false.
            return other is Refused
        }

        override fun hashCode(): Int {
            // A fixed number per subclass keeps hashCode consistent with the kind-only equals, so
            // equal instances hash the same in sets and maps.
            return -1689970663
        }

        override fun toString(): String {
            // Prints the case name, not value, so logging REFUSED shows "Refused".
            return "Refused"
        }
    }

    class AcquirerError(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val ACQUIRER_ERROR = AcquirerError("ACQUIRER_ERROR")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AcquirerError
        }

        override fun hashCode(): Int {
            return 176118677
        }

        override fun toString(): String {
            return "AcquirerError"
        }
    }

    class AuthenticationRequired(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val AUTHENTICATION_REQUIRED = AuthenticationRequired("AUTHENTICATION_REQUIRED")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AuthenticationRequired
        }

        override fun hashCode(): Int {
            return 2021927374
        }

        override fun toString(): String {
            return "AuthenticationRequired"
        }
    }

    class CancelledByUser(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val CANCELLED_BY_USER = CancelledByUser("CANCELLED_BY_USER")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CancelledByUser
        }

        override fun hashCode(): Int {
            return -763422276
        }

        override fun toString(): String {
            return "CancelledByUser"
        }
    }

    class CardNotActive(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val CARD_NOT_ACTIVE = CardNotActive("CARD_NOT_ACTIVE")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CardNotActive
        }

        override fun hashCode(): Int {
            return 550673682
        }

        override fun toString(): String {
            return "CardNotActive"
        }
    }

    class CardRestricted(s: String) : PaymentFailureReason(s) {
        companion object {
            /**
             * The companion instance is named RESTRICTED_CARD and holds that code, while the class
             * is CardRestricted and toString prints "CardRestricted".
             */
            @JvmField
            val RESTRICTED_CARD = CardRestricted("RESTRICTED_CARD")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CardRestricted
        }

        override fun hashCode(): Int {
            return 988938786
        }

        override fun toString(): String {
            return "CardRestricted"
        }
    }

    class LimitReached(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val CARD_LIMIT_REACHED = LimitReached("CARD_LIMIT_REACHED")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is LimitReached
        }

        override fun hashCode(): Int {
            return 688781678
        }

        override fun toString(): String {
            return "LimitReached"
        }
    }

    class LowFunds(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val LOW_FUNDS = LowFunds("LOW_FUNDS")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is LowFunds
        }

        override fun hashCode(): Int {
            return -1987949775
        }

        override fun toString(): String {
            return "LowFunds"
        }
    }

    class ReservationAdjustmentFailed(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val RESERVATION_ADJUSTMENT_FAILED = ReservationAdjustmentFailed("RESERVATION_ADJUSTMENT_FAILED")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ReservationAdjustmentFailed
        }

        override fun hashCode(): Int {
            return -257438017
        }

        override fun toString(): String {
            return "ReservationAdjustmentFailed"
        }
    }

    /**
     * Unlike the upper-case codes above, this code is the lower-case phrase "payment status", and
     * toString drops the trailing 2 to give "PaymentStatus".
     */
    class PaymentStatus2(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val PAYMENT_STATUS = PaymentStatus2("payment status")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is PaymentStatus2
        }

        override fun toString(): String {
            return "PaymentStatus"
        }

        override fun hashCode(): Int {
            return -265098207
        }
    }

    /**
     * Its code is the phrase "order status", with a space, not an upper-case code.
     */
    class OrderStatus(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val ORDER_STATUS = OrderStatus("order status")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is OrderStatus
        }

        override fun toString(): String {
            return "OrderStatus"
        }

        override fun hashCode(): Int {
            return 1950103977
        }
    }

    /**
     * Its code is "challenge step", while toString and the class name say PaymentChallenge.
     */
    class PaymentChallenge(s: String) : PaymentFailureReason(s) {
        companion object {
            @JvmField
            val CHALLENGE_STEP = PaymentChallenge("challenge step")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is PaymentChallenge
        }

        override fun toString(): String {
            return "PaymentChallenge"
        }

        override fun hashCode(): Int {
            return 82132436
        }
    }

    /**
     * A failure reason with an unrecognized code.
     *
     * @property code for the reason.
     */
    data class Unknown(val code: String) : PaymentFailureReason(code)
}
