package app.pushmodule

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.push.PushKeyManager
import java.security.KeyPairGenerator

/**
 * The push SDK's module: the key manager whose key pair the push token is registered with and the
 * push decryptor decrypts the messages with. The pair is generated in the Android key store under
 * the manager's alias, as a 2048-bit RSA key for PKCS#1 decryption (one 344-character Base64 chunk
 * a block, as the decryptor reads them).
 */
class IxlaFenModule {
    fun providePushKeyManager(): PushKeyManager {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        val keyManager = PushKeyManager(generator)
        generator.initialize(
            KeyGenParameterSpec.Builder(keyManager.keyAlias, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
                .setKeySize(2048)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build()
        )
        return keyManager
    }
}
