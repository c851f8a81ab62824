/*
 * Offers string argument checks through one shared instance. requireLength returns the value when
 * its length is within an inclusive range, and requireNotEmpty rejects null or blank text, both by
 * throwing IllegalArgumentException.
 */
package com.zalririx.sdk.internal;

public final class Validation {
   public static final Validation instance = new Validation();

   public final String requireLength(String value, int minSize, int maxSize) {
      if(value == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else {
         int length = value.length();
         // Both bounds are inclusive. With minSize 2 and maxSize 5, "ab" and "abcde" pass, while
         // "a" fails with a message ending "Was 1". If minSize exceeds maxSize, every value fails.
         if(minSize <= length && length <= maxSize) {
            return value;
         } else {
            StringBuilder message = new StringBuilder();
            message.append("Argument\'s length must be between ");
            message.append(minSize);
            message.append(" and ");
            message.append(maxSize);
            message.append(". Was ");
            message.append(value.length());
            throw new IllegalArgumentException(message.toString().toString());
         }
      }
   }

   public final void requireNotEmpty(String info) {
      if(info == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else if(kotlin.text.StringsKt.isBlank((CharSequence)info)) {
         throw new IllegalArgumentException("Argument should not be empty".toString());
      }
   }

   private Validation() {
   }
}
