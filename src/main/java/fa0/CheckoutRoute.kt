package fa0

/** Where checkout goes: a step with its arguments, or closed. */
sealed class CheckoutRoute {
    class Step(val args: StepArgs) : CheckoutRoute()

    class Closed : CheckoutRoute()
}
