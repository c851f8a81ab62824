/*
 * Maps layout resource ids to camelCase constants for inflation, so code passes
 * LayoutIds.mainLayout where it would pass R.layout.main_layout. Values are ids copied from
 * R.layout when the class loads, not inflated views. Entries are sorted by name.
 */
package at.talrerix.ticketing;

/**
 * Layout resources by the names the views and bindings use.
 */
public final class LayoutIds {
  public static final int buttonRow = R.layout.button_row;
  public static final int connectionInfo = R.layout.connection_info;
  public static final int container = R.layout.container;
  public static final int coordinatorFragment = R.layout.coordinator_fragment;
  public static final int detailSheet = R.layout.detail_sheet;
  public static final int detailsScroll = R.layout.details_scroll;
  public static final int fragmentHost = R.layout.fragment_host;
  public static final int generalInfoLayout = R.layout.general_info_layout;
  public static final int guidelineText = R.layout.guideline_text;
  public static final int infoRowLayout = R.layout.info_row_layout;
  public static final int mainLayout = R.layout.main_layout;
  public static final int scrollDetail = R.layout.scroll_detail;
  public static final int scrollForm = R.layout.scroll_form;
  public static final int scrollPanel = R.layout.scroll_panel;
  /**
   * The field name splits view_ts_slider at each underscore, so ts becomes Ts in viewTsSlider.
   */
  public static final int viewTsSlider = R.layout.view_ts_slider;
  public static final int webPage = R.layout.web_page;
}
