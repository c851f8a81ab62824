package at.talrerix.ticketing;

/**
 * The only style resource ID here, under the 0x7f14 prefix.
 */
public final class StyleResIds {
  public static int a = 0x7f140248;

  // The text appearance by the name the code reads.
  public static final int labelAppearance = R.style.labelAppearance;
}
