package messaging

import android.os.Parcelable

/**
 * A message posted on the [MessageBoard] for whichever registered [MessageHandler] can show it;
 * messages travel in bundles, so each one is parcelable.
 */
abstract class Message : Parcelable
