/*
 * Builds the JSON body of an error message for the challenge flow by adding error code, component,
 * description, message type and detail fields to the fields from MessageRequest.serialize(). A
 * file-private helper turns two string literals into field values. serialize() reads
 * errorDetail.value, so call it before clear() destroys that string.
 */
package com.adyen.threeds2.internal.api.challenge.model

import android.media.AudioTrack
import codec.state.CipherState
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimCarrierIdName
import com.adyen.threeds2.internal.result.MessageField
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers
import com.adyen.threeds2.internal.util.DestroyableString
import org.json.JSONObject

class ErrorMessageRequest(
    private var errorType: ErrorType?,
    transactionIdentifiers: TransactionIdentifiers,
    private val errorDetail: DestroyableString,
    messageVersion: String,
    threeDSRequestorAppURL: String? = null
) : MessageRequest(
    MessageType.ERROR,
    transactionIdentifiers,
    DestroyableString(messageVersion),
    threeDSRequestorAppURL?.let { DestroyableString(it) }) {
    @Suppress("LongMethod")
    override fun serialize(): JSONObject = super.serialize().apply {
        // After clear() errorType is null, so null is passed here, and org.json drops the key
        // instead of storing a value.
        put(MessageField.ERROR_CODE.identifier, errorType?.errorCode)
        put(MessageField.ERROR_COMPONENT.identifier, "\uEE70".decodeString(61703 - (android.os.Process.myPid() shr 22)).intern())
        put(MessageField.ERROR_DESCRIPTION.identifier, errorType?.errorDescription)
        val maxVolume = AudioTrack.getMaxVolume()
        // The key is 50498 minus the sign of the maximum volume, so a positive maximum gives 50497
        // and zero gives 50498.
        put(MessageField.ERROR_MESSAGE_TYPE.identifier, "\uEE70\u2B20\u64D4\uA183".decodeString(50498 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).intern())
        put(MessageField.ERROR_DETAIL.identifier, errorDetail.value)
    }

    override fun requiresEncryption(): Boolean = false

    // Runs the parent's clearing first, then drops the error type and destroys the detail that
    // this class owns.
    override fun clear() {
        super.clear()
        errorType = null
        errorDetail.destroy()
    }
}

private const val decodeKey: Long = 4517335380046838712L

// Decodes an obfuscated string literal using the given key.
private fun String.decodeString(key: Int): String {
    val chars: CharArray = this.toCharArray()
    val state = CipherState()
    state.key = key
    val result = LongArray(chars.size)
    state.index = 0
    // The loop stops only because ChallengeMessageRequest.advance moves state.index forward.
    while (state.index < chars.size) {
        val index = state.index
        val scrambled = SimCarrierIdName.scramble(chars[index], state, state)
        // Each scrambled value is XORed with decodeKey and a second constant and stored as a Long.
        result[index] = decodeKey xor 0x754218d93382158bL xor scrambled
        ChallengeMessageRequest.advance(state, state)
    }
    val decoded = CharArray(chars.size)
    state.index = 0
    while (state.index < chars.size) {
        val index = state.index
        // Only the low 16 bits of each stored Long become the output character.
        decoded[index] = result[index].toInt().toChar()
        ChallengeMessageRequest.advance(state, state)
    }
    return String(decoded)
}
