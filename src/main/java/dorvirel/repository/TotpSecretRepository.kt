/*
 * Keeps a client id and a secret in preferences and wraps two GraphQL operations: one asks the
 * server to create a secret for a client id, and the other checks a secret's state. Requesting a
 * secret does not store it; the caller has to pass the result to setTotpSecret. The client id is
 * created once and then reused from preferences.
 */
package dorvirel.repository

import androidx.core.content.edit
import app.converter.BooleanFlagQuery
import app.converter.OptionalValueExtractor
import app.converter.OptionalValueQuery
import app.graphql3.PurchaseStampCreateSecretMutation
import app.graphql3.PurchaseStampSecretStateQuery
import app.otp2.DorviRelAuthenticator
import tordelia.GraphQlHolder
import tordelia.PreferencesRepository
import java.util.UUID

class TotpSecretRepository(
  val dorviRelAuthenticator: DorviRelAuthenticator,
  private val dorviRelDataSource: GraphQlHolder,
  private val dorviRelPreferencesDataSource: PreferencesRepository,
) {

  private val preferenceClientIdKey = "totp_client_id"
  private val preferenceTotpSecretKey = "totp_secret"

  /**
   * Read on each access, so it reflects the latest setTotpSecret or clearTotpSecret; null when
   * none is stored.
   */
  val secret: String?
    get() = dorviRelPreferencesDataSource.preferences.getString(preferenceTotpSecretKey, null)

  fun getOrCreateClientId(): String {
    val preferences = dorviRelPreferencesDataSource.preferences

    // The first call creates a random UUID and stores it, and later calls return the stored value.
    return preferences.getString(preferenceClientIdKey, null)
                            ?: UUID.randomUUID().toString().also { clientId ->
                              with(preferences) {
                                edit { putString(preferenceClientIdKey, clientId) }
                              }
                            }
  }

  /** Forgets the stored secret. */
  fun clearTotpSecret() {
    with(dorviRelPreferencesDataSource.preferences) {
      edit { remove(preferenceTotpSecretKey) }
    }
  }

  /**
   * Returns the Either as it is; saving any secret it contains is left to setTotpSecret.
   */
  suspend fun requestTotpSecret(clientId: String) = dorviRelDataSource.graphQLClient.eitherOperationCall(
    OptionalValueQuery(
      PurchaseStampCreateSecretMutation(clientId),
      OptionalValueExtractor(),
      false, 0,
    ),
  )

  fun setTotpSecret(freshSecret: String) {
    with(dorviRelPreferencesDataSource.preferences) {
      edit { putString(preferenceTotpSecretKey, freshSecret) }
    }
  }

  /** Whether the server still accepts the secret: the client id with a password made from it. */
  suspend fun fetchSecretState(id: String, otp: Int) = dorviRelDataSource.graphQLClient.eitherOperationCall(
    BooleanFlagQuery(PurchaseStampSecretStateQuery(id, otp), { data, _ -> data.purchaseStampCheckSecretState.valid }, false, 0),
  )
}
