package app.ixrevia

/**
 * How a day's row of this week's opening hours is shown: today highlighted, past and future days plain.
 */
enum class ThisWeekStyle {
    TODAY,
    PAST,
    FUTURE,
}
