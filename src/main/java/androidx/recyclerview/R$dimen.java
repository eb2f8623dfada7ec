/*
 * Holds six dimension resource ids, assigned once in the static initializer. Each value is an id
 * to look up in the current resources, not a size in pixels.
 */
package androidx.recyclerview;

public abstract class R$dimen {
   public static int fastscroll_default_thickness;
   public static int fastscroll_margin;
   public static int fastscroll_minimum_range;
   public static int item_touch_helper_max_drag_scroll_per_frame;
   public static int item_touch_helper_swipe_escape_max_velocity;
   public static int item_touch_helper_swipe_escape_velocity;

   static {
      fastscroll_default_thickness = 2131165364;
      fastscroll_margin = 2131165365;
      fastscroll_minimum_range = 2131165366;
      item_touch_helper_max_drag_scroll_per_frame = 2131165383;
      item_touch_helper_swipe_escape_max_velocity = 2131165384;
      item_touch_helper_swipe_escape_velocity = 2131165385;
   }
}
