package app.graphql3;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.BundleableUtil;

import java.util.ArrayList;

public final class BundleableMediaList implements Bundleable.Creator {
    /**
     * Example: a hash of 5, offset 3 and multiplier 31 give (5 + 3) * 31 = 248; int overflow wraps
     * silently.
     */
    public static int combineHash(com.apollographql.apollo3.api.Optional value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    /**
     * Rebuilds a TrackGroup from a bundle; a missing format list becomes an empty group and a
     * missing id becomes "".
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        com.google.common.collect.e_2 formats;
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroup.FIELD_FORMATS);
        if (parcelableArrayList == null) {
            com.google.common.collect.f_2.b_2 ignored = com.google.common.collect.f_2.b;
            formats = com.google.common.collect.j_2.e;
        } else {
            formats = BundleableUtil.fromBundleList(Format.CREATOR, parcelableArrayList);
        }
        // Format order in the bundle is preserved in the resulting array.
        return new TrackGroup(bundle.getString(TrackGroup.FIELD_ID, ""), (Format[]) formats.toArray(new Format[0]));
    }
}
