/*
 * Message-less throwable that ReplyCallback answers with an all-null error list.
 */
package featureflag

class FeatureFlagException() : Throwable()
