/*
 * Holds int values in public static fields of two kinds. The non-final fields, named by a letter
 * alone or with a digit, hold literals that share the 0x7f0c prefix. The final fields at the end
 * read R.layout entries under the names the code uses.
 */
package at.talrerix.ticketing;

public final class ResourceIds2 {
  /**
   * Fields are declared in name order, not value order: A = 0x7f0c0048 comes first, while the
   * smallest value, a = 0x7f0c001c, is declared later.
   */
  public static int A = 0x7f0c0048;

  public static int A0 = 0x7f0c00d6;

  /**
   * Sorted by value, the groups run a to g (0x1c to 0x22), h to z (0x34 to 0x47), A to Z (0x48 to
   * 0x61), a0 to r0 (0x65 to 0x76), s0 to Z0 (0xc9 to 0xf0), then a1 to c1.
   */
  public static int B = 0x7f0c0049;

  public static int B0 = 0x7f0c00d7;

  public static int C = 0x7f0c004a;

  public static int C0 = 0x7f0c00d8;

  public static int D = 0x7f0c004b;

  public static int D0 = 0x7f0c00d9;

  public static int E = 0x7f0c004c;

  public static int E0 = 0x7f0c00da;

  public static int F = 0x7f0c004d;

  public static int F0 = 0x7f0c00db;

  public static int G = 0x7f0c004e;

  public static int G0 = 0x7f0c00dc;

  public static int H = 0x7f0c004f;

  public static int H0 = 0x7f0c00dd;

  public static int I = 0x7f0c0050;

  public static int I0 = 0x7f0c00de;

  public static int J = 0x7f0c0051;

  public static int J0 = 0x7f0c00df;

  public static int K = 0x7f0c0052;

  public static int K0 = 0x7f0c00e0;

  public static int L = 0x7f0c0053;

  public static int L0 = 0x7f0c00e1;

  public static int M = 0x7f0c0054;

  public static int M0 = 0x7f0c00e2;

  public static int N = 0x7f0c0055;

  /**
   * N0 = 0x7f0c00e4 follows M0 = 0x7f0c00e2, so no field holds 0x7f0c00e3.
   */
  public static int N0 = 0x7f0c00e4;

  public static int O = 0x7f0c0056;

  public static int O0 = 0x7f0c00e5;

  public static int P = 0x7f0c0057;

  public static int P0 = 0x7f0c00e6;

  public static int Q = 0x7f0c0058;

  public static int Q0 = 0x7f0c00e7;

  public static int R = 0x7f0c0059;

  public static int R0 = 0x7f0c00e8;

  public static int S = 0x7f0c005a;

  public static int S0 = 0x7f0c00e9;

  public static int T = 0x7f0c005b;

  public static int T0 = 0x7f0c00ea;

  public static int U = 0x7f0c005c;

  public static int U0 = 0x7f0c00eb;

  public static int V = 0x7f0c005d;

  public static int V0 = 0x7f0c00ec;

  public static int W = 0x7f0c005e;

  public static int W0 = 0x7f0c00ed;

  public static int X = 0x7f0c005f;

  public static int X0 = 0x7f0c00ee;

  public static int Y = 0x7f0c0060;

  public static int Y0 = 0x7f0c00ef;

  public static int Z = 0x7f0c0061;

  public static int Z0 = 0x7f0c00f0;

  public static int a = 0x7f0c001c;

  public static int a0 = 0x7f0c0065;

  public static int a1 = 0x7f0c00f1;

  public static int b = 0x7f0c001d;

  public static int b0 = 0x7f0c0066;

  /**
   * b1 = 0x7f0c00f3 follows a1 = 0x7f0c00f1, leaving 0x7f0c00f2 without a field.
   */
  public static int b1 = 0x7f0c00f3;

  public static int c = 0x7f0c001e;

  public static int c0 = 0x7f0c0067;

  public static int c1 = 0x7f0c00f4;

  public static int d = 0x7f0c001f;

  public static int d0 = 0x7f0c0068;

  public static int e = 0x7f0c0020;

  public static int e0 = 0x7f0c0069;

  public static int f = 0x7f0c0021;

  public static int f0 = 0x7f0c006a;

  public static int g = 0x7f0c0022;

  public static int g0 = 0x7f0c006b;

  public static int h = 0x7f0c0034;

  public static int h0 = 0x7f0c006c;

  public static int i = 0x7f0c0035;

  public static int i0 = 0x7f0c006d;

  public static int j = 0x7f0c0036;

  public static int j0 = 0x7f0c006e;

  public static int k = 0x7f0c0037;

  public static int k0 = 0x7f0c006f;

  public static int l = 0x7f0c0038;

  public static int l0 = 0x7f0c0070;

  /**
   * m = 0x7f0c003a follows l = 0x7f0c0038, so 0x7f0c0039 has no field here.
   */
  public static int m = 0x7f0c003a;

  public static int m0 = 0x7f0c0071;

  public static int n = 0x7f0c003b;

  public static int n0 = 0x7f0c0072;

  public static int o = 0x7f0c003c;

  public static int o0 = 0x7f0c0073;

  public static int p = 0x7f0c003d;

  public static int p0 = 0x7f0c0074;

  public static int q = 0x7f0c003e;

  public static int q0 = 0x7f0c0075;

  public static int r = 0x7f0c003f;

  public static int r0 = 0x7f0c0076;

  public static int s = 0x7f0c0040;

  /**
   * s0 jumps from r0 = 0x7f0c0076 to 0x7f0c00c9, and s0 to z0 also skip 0xcc to 0xce and 0xd1 to
   * 0xd2.
   */
  public static int s0 = 0x7f0c00c9;

  public static int t = 0x7f0c0041;

  public static int t0 = 0x7f0c00ca;

  public static int u = 0x7f0c0042;

  public static int u0 = 0x7f0c00cb;

  public static int v = 0x7f0c0043;

  public static int v0 = 0x7f0c00cf;

  public static int w = 0x7f0c0044;

  public static int w0 = 0x7f0c00d0;

  public static int x = 0x7f0c0045;

  public static int x0 = 0x7f0c00d3;

  public static int y = 0x7f0c0046;

  public static int y0 = 0x7f0c00d4;

  public static int z = 0x7f0c0047;

  public static int z0 = 0x7f0c00d5;

  // Layouts by the names the code reads.
  public static final int DISCOUNT_CARD_LAYOUT = at.talrerix.ticketing.R.layout.discount_card_layout;
  /**
   * Each of these reads the same-package R class written out in full; at.talrerix.ticketing.R is
   * the class the other classes of this package reach as plain R.
   */
  public static final int card_action = at.talrerix.ticketing.R.layout.card_action;
  /**
   * Some names differ from their layouts: connectionInfo reads connection_info_him, himInfoRow
   * reads him_info_row, and DISCOUNT_CARD_LAYOUT above is the only upper-case name.
   */
  public static final int connectionInfo = at.talrerix.ticketing.R.layout.connection_info_him;
  public static final int fragmentMySmartjourney = at.talrerix.ticketing.R.layout.fragment_my_smartjourney;
  public static final int fragmentSplash = at.talrerix.ticketing.R.layout.fragment_splash;
  public static final int himInfoRow = at.talrerix.ticketing.R.layout.him_info_row;
  public static final int info_card_rta_offer_deviations = at.talrerix.ticketing.R.layout.info_card_rta_offer_deviations;
  public static final int info_card_title_view = at.talrerix.ticketing.R.layout.info_card_title_view;
  public static final int info_card_travel_assistant_view = at.talrerix.ticketing.R.layout.info_card_travel_assistant_view;
  public static final int item_favorite_info_card = at.talrerix.ticketing.R.layout.item_favorite_info_card;
  public static final int item_marketing_push = at.talrerix.ticketing.R.layout.item_marketing_push;
  public static final int loadingDialog = at.talrerix.ticketing.R.layout.loading_dialog;
  public static final int onboardingStepLayout = at.talrerix.ticketing.R.layout.onboarding_step_layout;
  public static final int paymentWebview = at.talrerix.ticketing.R.layout.payment_webview;
  public static final int popup_info_card_more = at.talrerix.ticketing.R.layout.popup_info_card_more;
  public static final int selectionWebView = at.talrerix.ticketing.R.layout.selection_web_view;
  public static final int shoppingCartLayout = at.talrerix.ticketing.R.layout.shopping_cart_layout;
  public static final int sight_validation_container = at.talrerix.ticketing.R.layout.sight_validation_container;
  public static final int sjNotificationBar = at.talrerix.ticketing.R.layout.sj_notification_bar;
  public static final int subscriptionSuccess = at.talrerix.ticketing.R.layout.subscription_success;
  public static final int ticketGalleryLayout = at.talrerix.ticketing.R.layout.ticket_gallery_layout;
  public static final int ticketListLayout = at.talrerix.ticketing.R.layout.ticket_list_layout;
  /**
   * torreNor reads torre_nor; the camel-case names drop the underscores, while names such as
   * travel_card keep the layout name as it is.
   */
  public static final int torreNor = at.talrerix.ticketing.R.layout.torre_nor;
  public static final int travel_card = at.talrerix.ticketing.R.layout.travel_card;
  public static final int tsCalendarPageView = at.talrerix.ticketing.R.layout.ts_calendar_page_view;
  public static final int view_connection = at.talrerix.ticketing.R.layout.view_connection;
  /**
   * Unlike the literal fields above, these are final and set from R, so their values follow
   * whatever ids the build assigns.
   */
  public static final int view_error_layout = at.talrerix.ticketing.R.layout.view_error_layout;
}
