package at.talrerix.ts;

import at.talrerix.ticketing.R;

/**
 * Layout resources of the info card indicators.
 */
public final class ResLayouts {
  public static final int view_infocard_info_indicator = R.layout.view_infocard_info_indicator;
}
