/*
 * Holds one view id constant, set in the static initializer.
 */
package androidx.recyclerview;

public abstract class R$id {
   public static int item_touch_helper_previous_elevation;

   static {
      item_touch_helper_previous_elevation = 2131296731;
   }
}
