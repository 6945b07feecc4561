/*
 * Per-child flex attributes: size, margins, grow, shrink, order, wrap, basis, alignment and
 * min/max bounds. setMainSize and setCrossSize are the only writers, and it extends Parcelable.
 */
package app.layout.flex;

import android.os.Parcelable;

public interface LayoutParams extends Parcelable {

    int getWidth();

    int getHeight();

    int getMarginTop();

    int getMarginBottom();

    int getMarginLeft();

    int getMarginRight();

    float getFlexGrow();

    float getFlexShrink();

    int getOrder();

    boolean isWrapBefore();

    void setMainSize(int mainSize);

    void setCrossSize(int crossSize);

    float getFlexBasisPercent();

    int getAlignSelf();

    int getMinHeight();

    int getMaxHeight();

    int getMinWidth();

    int getMaxWidth();
}
