/*
 * Holds four zoom floats as an immutable value with field-by-field equality, a matching hash and a
 * readable toString, so two states built from the same numbers compare equal.
 */
package app.camera2;

public final class ImmutableZoomState extends CancelFailedRetryListener
{
    public final float linearZoom;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float zoomRatio;

    /**
     * Arguments come in the order zoomRatio, maxZoomRatio, minZoomRatio, linearZoom, with max
     * before min, so swapping the middle two compiles but stores the range reversed.
     */
    public ImmutableZoomState(final float zoomRatio, final float maxZoomRatio, final float minZoomRatio, final float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImmutableZoomState) {
            final CancelFailedRetryListener other = (CancelFailedRetryListener)o;
            // Comparing bit patterns rather than using == makes NaN equal to NaN and tells 0.0f
            // apart from -0.0f, which keeps equals consistent with hashCode.
            if (Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(((ImmutableZoomState)other).zoomRatio) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(((ImmutableZoomState)other).maxZoomRatio) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(((ImmutableZoomState)other).minZoomRatio) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(((ImmutableZoomState)other).linearZoom)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the same multiplier applied between fields, so each field's bits are
        // mixed in turn and equal bit patterns always give equal hashes.
        return (((Float.floatToIntBits(this.zoomRatio) ^ 0xF4243) * 1000003 ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003 ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003 ^ Float.floatToIntBits(this.linearZoom);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ImmutableZoomState{zoomRatio=");
        sb.append(this.zoomRatio);
        sb.append(", maxZoomRatio=");
        sb.append(this.maxZoomRatio);
        sb.append(", minZoomRatio=");
        sb.append(this.minZoomRatio);
        sb.append(", linearZoom=");
        sb.append(this.linearZoom);
        sb.append("}");
        return sb.toString();
    }
}
