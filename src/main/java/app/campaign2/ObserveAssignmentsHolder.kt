/*
 * Holds an ObserveAssignmentsUseCase in a public property, with no behavior.
 */
package app.campaign2

class ObserveAssignmentsHolder(val observeAssignmentsUseCase: ObserveAssignmentsUseCase) {
}
