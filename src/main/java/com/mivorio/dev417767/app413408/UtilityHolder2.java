/*
 * Has no members; the package-private byte constructor ignores its argument and delegates to the
 * private one.
 */
package com.mivorio.dev417767.app413408;

public final class UtilityHolder2 {
   private UtilityHolder2() {
   }

   UtilityHolder2(byte ignored) {
      this();
   }
}
