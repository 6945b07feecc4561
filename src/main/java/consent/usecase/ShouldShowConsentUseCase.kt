/*
 * True only when the options load and hold at least one consent; a failure or null gives false.
 */
package consent.usecase

class ShouldShowConsentUseCase(
    private val getConsentsToShowUseCase: GetConsentsToShowUseCase,
) {
    suspend operator fun invoke(): Boolean =
        getConsentsToShowUseCase().getOrNull()?.consents?.isNotEmpty() ?: false
}
