package android.flutter.src.main.kotlin.nl.ah.appie.app.flutter

import androidx.annotation.Keep

/** This class is used in the encoding/decoding process in Flutter, don't rename the member variables. */
@Keep
data class RuleValidated(
    val isValid: Boolean,
    val code: String
)
