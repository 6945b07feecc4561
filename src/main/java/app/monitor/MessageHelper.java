/*
 * Rejects every ID3 frame as a frame predicate, and offers two static helpers: one builds a
 * message string and one folds five integers into a hash.
 */
package app.monitor;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

import hashing.HashUtil;

public final class MessageHelper implements Id3Decoder.FramePredicate
{
    @Override
    public boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
        return false;
    }
    
    public static StringBuilder buildMessage(final int n, final String s, final String s2, final String s3, final String s4) {
        // Appends in the order s, s2, s3, n, s4, so (7, "a", "b", "c", "d") gives abc7d.
        return new StringBuilder(s).append(s2).append(s3).append(n).append(s4);
    }
    
    public static int computeHash(final int n, final int n2, final int n3, final int n4, final int n5) {
        return HashUtil.combine(n + n2 + n3, n4) + n5;
    }
}
