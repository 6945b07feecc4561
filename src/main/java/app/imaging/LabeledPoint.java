package app.imaging;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point with a text label that can be written to a {@link Parcel}.
 */
public final class LabeledPoint implements Parcelable {

    /** Creator for reconstructing a {@link LabeledPoint} from a {@link Parcel}. */
    public static final Creator<LabeledPoint> CREATOR = new Creator<LabeledPoint>() {
        @Override
        public LabeledPoint createFromParcel(Parcel in) {
            // Delegates to the parcel constructor, which reads label, x and y in the same order
            // they were written.
            return new LabeledPoint(in);
        }

        @Override
        public LabeledPoint[] newArray(int size) {
            return new LabeledPoint[size];
        }
    };
    /** Text label of this point. */
    public final String label;
    /** Horizontal position. */
    public final float x;
    /** Vertical position. */
    public final float y;

    /**
     * Creates a labeled point with explicit coordinates.
     *
     * @param label text to associate with the point
     * @param x horizontal position
     * @param y vertical position
     */
    public LabeledPoint(String label, float x, float y) {
        this.label = label;
        this.x = x;
        this.y = y;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as label, x, y; the parcel constructor must read them back in exactly
        // this order or values land in the wrong fields.
        dest.writeString(label);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    /** Restores a labeled point from the parcel. */
    public LabeledPoint(Parcel in) {
        label = in.readString();
        x = in.readFloat();
        y = in.readFloat();
    }
}
