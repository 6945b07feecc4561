package app.common.core.tokenization.enroll

/** The enrollment's host: a confirmed enrollment goes on to enroll the card, a finished one closes with its result. */
interface EnrollmentListener {
    fun finishWithResult()
    fun submitEnrollment()
}
