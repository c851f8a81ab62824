/*
 * Two int literals kept in public static fields that are not final.
 */
package at.talrerix.ticketing;

public final class ColorResIds {
  public static int a = 0x7f0e0001;

  public static int b = 0x7f0e0002;
}
