/*
 * Re-exports four view ids under their resource names. They come from the at.talrerix.ticketing R
 * class even though this class sits in at.talrerix.ts.
 */
package at.talrerix.ts;

import at.talrerix.ticketing.R;

/**
 * View ids of the info card indicators.
 */
public final class ResIds {
  public static final int infocard_info_indicator_button = R.id.infocard_info_indicator_button;
  public static final int infocard_info_indicator_image = R.id.infocard_info_indicator_image;
  public static final int infocard_info_indicator_message = R.id.infocard_info_indicator_message;
  public static final int infocard_info_indicator_title = R.id.infocard_info_indicator_title;
}
