/*
 * Pairs the RecyclerView attribute id array with index constants that name positions in it. A
 * value read at index N belongs to the attribute at RecyclerView[N].
 */
package androidx.recyclerview;

public abstract class R$styleable {
   public static int RecyclerView_android_clipToPadding;
   public static int RecyclerView_android_descendantFocusability;
   public static int RecyclerView_android_orientation;
   public static int RecyclerView_fastScrollEnabled;
   public static int RecyclerView_fastScrollHorizontalThumbDrawable;
   public static int RecyclerView_fastScrollHorizontalTrackDrawable;
   public static int RecyclerView_fastScrollVerticalThumbDrawable;
   public static int RecyclerView_fastScrollVerticalTrackDrawable;
   public static int RecyclerView_layoutManager;
   public static int RecyclerView_reverseLayout;
   public static int RecyclerView_spanCount;
   public static int RecyclerView_stackFromEnd;
   /**
    * The field initializer runs before the static block below, because both run in source order
    * when the class is initialized.
    */
   public static int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969304, 2130969662, 2130969745, 2130969818};

   static {
      // Indices count from zero, so RecyclerView_spanCount = 10 points at the eleventh entry;
      // inserting an entry into the array would mean raising each later constant by one.
      RecyclerView_android_clipToPadding = 1;
      RecyclerView_android_descendantFocusability = 2;
      RecyclerView_fastScrollEnabled = 3;
      RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      RecyclerView_fastScrollVerticalThumbDrawable = 6;
      RecyclerView_fastScrollVerticalTrackDrawable = 7;
      RecyclerView_layoutManager = 8;
      RecyclerView_reverseLayout = 9;
      RecyclerView_spanCount = 10;
      RecyclerView_stackFromEnd = 11;
   }
}
