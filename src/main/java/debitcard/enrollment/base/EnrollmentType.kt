package debitcard.enrollment.base

/** How an enrollment started: a pull or push deep link back from the bank, or waiting on a chosen bank issuer. */
enum class EnrollmentType {
    PULL_ENROLLMENT,
    PUSH,
    PULL_WAITING,
}
