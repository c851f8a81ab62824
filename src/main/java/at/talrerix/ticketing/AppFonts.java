package at.talrerix.ticketing;

/**
 * Font resources used by the Compose text styles.
 */
public final class AppFonts {
  public static final int bold = R.font.bold;
  public static final int regular = R.font.regular;
}
