package app.checkout2

import A0.o6_2

class SecondLoadEffect(
    private val state: o6_2,
) {
    suspend operator fun invoke() {
        // Suspends until the given state is reached, by way of awaitState.
        return awaitState(state)
    }
}
