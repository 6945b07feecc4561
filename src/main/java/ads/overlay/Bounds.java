/*
 * Plain mutable holder for the four integer edges of a rectangle.
 */
package ads.overlay;

public final class Bounds {
   public int left;
   public int top;
   public int right;
   public int bottom;
}
