package app.common.core.tokenization.enroll

import java.io.Serializable

/** A step of the debit card enrollment, as its activity shows it. */
sealed class EnrollmentState : Serializable {

    /** The enrollment ends: the region has no card payments, or the link was none the enrollment knows. */
    data object EnrollmentFinished : EnrollmentState()

    /** A bank's push link waits for the member to confirm its enrollment. */
    data object EnrollmentConfirmation : EnrollmentState()

    /** The enrollment to make: the push account receipts a bank's link brought back and the card's number suffix. */
    sealed class EnrollmentData : EnrollmentState() {
        abstract val pushAccountReceipts: List<String>
        abstract val accountIdentifierSuffix: String?
        abstract val push: Boolean

        data class Result(
            override val pushAccountReceipts: List<String>,
            override val accountIdentifierSuffix: String?,
            override val push: Boolean,
        ) : EnrollmentData()
    }

    /** The member chose a bank issuer: the enrollment waits on its page. */
    data class BankIssuerSelected(@JvmField val bankIssuerUrl: String) : EnrollmentState()
}
