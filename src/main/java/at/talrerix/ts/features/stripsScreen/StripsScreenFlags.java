/*
 * Feature switch. isEnabled is a constant true with no inputs.
 */
package at.talrerix.ts.features.stripsScreen;

public final class StripsScreenFlags {
  public static boolean isEnabled() {
    return true;
  }
}
