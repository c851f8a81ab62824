/*
 * Constant toggle: isEnabled has no condition and always reports true.
 */
package at.talrerix.ts.features.elvaTia;

public final class ElvaTiaFeatureToggle {
  public static boolean isEnabled() {
    return true;
  }
}
