package com.adyen.threeds2.internal.exception

import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType
import com.adyen.threeds2.internal.result.MessageField
import com.adyen.threeds2.internal.result.ResultCode

/**
 * Internal ThreeDS2ChallengeException, containing all information from the error message.
 *
 * @param protocolErrorMessage Protocol error message string.
 * @param protocolErrorType Type of error as according to the protocol error message.
 * @param resultCode resultCode result of the error.
 * @param messageField Specifies where the error occured.
 */
internal class ThreeDS2ChallengeException
    /**
     * Generates Java constructor overloads, so Java callers may omit messageField and get
     * MessageField.NONE.
     */
    @JvmOverloads
    constructor(
        protocolErrorMessage: String,
        val protocolErrorType: ErrorType,
        val resultCode: ResultCode,
        val messageField: MessageField = MessageField.NONE,
    ) : Exception(protocolErrorMessage) {
        // Empty companion object, giving a place for extension functions to be called on the class
        // name.
        companion object
    }
