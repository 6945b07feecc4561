/*
 * Models a balance change result as either an error that carries a reason or a success that
 * carries the balance before and after and the change amount. Because the class is sealed, callers
 * can match on the two subclasses exhaustively.
 */
package app.loyalty

sealed class BalanceOutcome {


    /**
     * Equal to another error outcome only when the reasons are equal, and prints as Error(...)
     * rather than the class name.
     */
    class BalanceErrorOutcome(val errorReason: BalanceChangeErrorReason): BalanceOutcome() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BalanceErrorOutcome) return false

            return errorReason == other.errorReason
        }

        override fun hashCode(): Int {
            return errorReason.hashCode()
        }

        override fun toString(): String {
            return "Error(errorReason=$errorReason)"
        }

    }


    /**
     * Stores all three numbers as given; nothing here ties updatedBalance to previousBalance plus
     * change.
     */
    class BalanceChange(val updatedBalance: Int, val previousBalance: Int, val change: Int): BalanceOutcome() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BalanceChange) return false

            if (updatedBalance != other.updatedBalance) return false
            if (previousBalance != other.previousBalance) return false
            if (change != other.change) return false

            return true
        }

        override fun hashCode(): Int {
            var result = updatedBalance
            result = 31 * result + previousBalance
            result = 31 * result + change
            return result
        }

        override fun toString(): String {
            return "BalanceChange(updatedBalance=$updatedBalance, previousBalance=$previousBalance, change=$change)"
        }

    }

}
