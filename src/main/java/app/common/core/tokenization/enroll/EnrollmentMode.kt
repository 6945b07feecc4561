package app.common.core.tokenization.enroll

/** How an enrollment started: a bank's pull or push link back, or waiting on a chosen bank issuer's page. */
enum class EnrollmentMode {
    PULL_ENROLLMENT,
    PUSH,
    PULL_WAITING,
}
