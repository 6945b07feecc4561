/*
 * Loads the bonus markers for the current user's card inside a result builder, where raise and
 * bind end the block at the first failure. The invoke call rejects anonymous tokens first, then
 * reads the stored card number, then asks the product repository for items dated today.
 */
package app.bralevik

import app.seldenex.SeldeNexRepository
import app.oauth.token.OAuthService
import app.util.result.ApiError
import app.util.result.result
import bonus6.BonusMarker
import result.Result2
import result.mapError
import product.ProductRepository
import java.time.LocalDate

class GetPersonalBonusesUseCase(
    private val seldeNexRepository: SeldeNexRepository,
    private val oAuthService: OAuthService,
    private val braleVikRepository: ProductRepository,
) {
    suspend operator fun invoke(): Result2<BraleVikError, List<BonusMarker>> = result {
        // Anonymous sessions stop here, before any card lookup, so they report
        // UserWithAnonymousSeldeNex rather than NotAuthenticated.
        if (oAuthService.tokenRepository.hasLansazaAnonymousAccessToken()) {
            raise(BraleVikError.UserWithAnonymousSeldeNex)
        }

        // A null card number means no card is stored, so the user is reported as NotAuthenticated.
        val cardNumber = seldeNexRepository.getPreviousCardNumber() ?: raise(BraleVikError.NotAuthenticated)

        braleVikRepository
            .fetchItems(query = cardNumber, nearbyDate = LocalDate.now())
            .mapError(BraleVikError::NetworkError)
            .bind()
    }

    sealed interface BraleVikError {
        data object UserWithAnonymousSeldeNex : BraleVikError
        data object NotAuthenticated : BraleVikError
        data class NetworkError(val error: ApiError) : BraleVikError
    }
}
