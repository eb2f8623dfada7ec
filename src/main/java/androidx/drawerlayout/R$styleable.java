/*
 * Holds six attribute id arrays, each created once by the static initializer when the class is
 * first initialized. Each array lists the attribute ids of one styled element, and a position in
 * the array picks one attribute.
 */
package androidx.drawerlayout;

public abstract class R$styleable {
   public static int[] ColorStateListItem;
   public static int[] DrawerLayout;
   public static int DrawerLayout_elevation;
   public static int[] FontFamily;
   public static int[] FontFamilyFont;
   public static int[] GradientColor;
   public static int[] GradientColorItem;

   static {
      // A single local variable is reused, but each assignment makes a new array, so no two public
      // fields share storage.
      int[] attrs = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969290};
      ColorStateListItem = attrs;
      attrs = new int[]{2130969069};
      DrawerLayout = attrs;
      attrs = new int[]{2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183};
      FontFamily = attrs;
      attrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969174, 2130969184, 2130969185, 2130969186, 2130970048};
      FontFamilyFont = attrs;
      attrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      GradientColor = attrs;
      attrs = new int[]{16843173, 16844052};
      GradientColorItem = attrs;
   }
}
