package lotterystate

/** How the lottery registration ended. */
sealed class RegisterState {
    data object Registered : RegisterState()

    data class Failed(val error: Throwable) : RegisterState()
}
