/*
 * Re-exports the InfocardInfoIndicator styleable from the at.talrerix.ticketing R class.
 */
package at.talrerix.ts;

import at.talrerix.ticketing.R;

/**
 * Styleable of the info card info indicator.
 */
public final class ResStyleables {
  /**
   * The array is passed to obtainStyledAttributes. The int fields below are indexes into the
   * returned TypedArray, not attribute ids.
   */
  public static final int[] InfocardInfoIndicator = R.styleable.InfocardInfoIndicator;
  public static final int InfocardInfoIndicator_hasButton = R.styleable.InfocardInfoIndicator_hasButton;
  public static final int InfocardInfoIndicator_image = R.styleable.InfocardInfoIndicator_image;
  public static final int InfocardInfoIndicator_message = R.styleable.InfocardInfoIndicator_message;
  public static final int InfocardInfoIndicator_title = R.styleable.InfocardInfoIndicator_title;
}
