package at.talrerix.ticketing;

/**
 * The only style resource ID here, under the 0x7f14 prefix.
 */
public final class StyleResIds {
  public static int a = 0x7f140248;
}
