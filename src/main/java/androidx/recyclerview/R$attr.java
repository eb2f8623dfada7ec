/*
 * Holds one theme attribute id, assigned in the static initializer.
 */
package androidx.recyclerview;

public abstract class R$attr {
   public static int recyclerViewStyle;

   static {
      recyclerViewStyle = 2130969654;
   }
}
