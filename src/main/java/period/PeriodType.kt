package period

/** Which of the bonus overview's two weeks a period row of the period sheet picks: the first (current) or the next. */
enum class PeriodType {
    FIRST,
    NEXT,
}
