/*
 * Comparator that scores both sizes against one shared target using the given strategy, for
 * sorting preview sizes.
 */
package app.preview.scale;

import java.util.Comparator;

import com.journeyapps.barcodescanner.Size;

// Orders sizes from the highest to the lowest score
public final class SizeScoreComparator implements Comparator<Size> {

    public final SizeStrategy strategy;
    public final Size targetSize;

    public SizeScoreComparator(SizeStrategy strategy, Size targetSize) {
        this.strategy = strategy;
        this.targetSize = targetSize;
    }

    @Override
    public final int compare(Size left, Size right) {
        float leftScore = strategy.score(left, targetSize);
        float rightScore = strategy.score(right, targetSize);
        // Scores are recomputed on every comparison; putting the right score first in
        // Float.compare gives the descending order.
        return Float.compare(rightScore, leftScore);
    }
}
