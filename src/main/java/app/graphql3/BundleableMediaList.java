/*
 * ExoPlayer creator that rebuilds a TrackGroup from a Bundle, plus a hash helper for Apollo
 * Optional values.
 */
package app.graphql3;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class BundleableMediaList implements Bundleable.Creator {
    /**
     * Returns (hash + offset) * multiplier, e.g. hash 7, offset 3, multiplier 31 gives 310; large
     * values wrap around in int arithmetic, and a null value throws NullPointerException.
     */
    public static int combineHash(com.apollographql.apollo3.api.Optional value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        ImmutableList<Format> formats;
        // TrackGroup's keys FIELD_FORMATS and FIELD_ID (private in ExoPlayer 2.19.1) are these values.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Util.intToStringMaxRadix(0));
        if (parcelableArrayList == null) {
            // A missing formats list becomes an empty list instead of a null.
            formats = ImmutableList.of();
        } else {
            formats = BundleableUtil.fromBundleList(Format.CREATOR, parcelableArrayList);
        }
        // A missing id string falls back to the empty default.
        return new TrackGroup(bundle.getString(Util.intToStringMaxRadix(1), ""), formats.toArray(new Format[0]));
    }
}
