/*
 * Pairs a key-pair generator with the alias used to fetch its public key.
 */
package app.push

import java.security.KeyPairGenerator

class PushKeyManager(
    val asymmetricKeyGenerator: KeyPairGenerator
) {
  val keyAlias = "push-notification-rsa"
}
