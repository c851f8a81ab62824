package at.talrerix.ticketing;

/**
 * Layout resources of the search history list.
 */
public final class AppLayouts {
  public static final int popupMenuLayout = R.layout.popup_menu_layout;
  public static final int searchHistoryItemLayout = R.layout.search_history_item_layout;
}
