/*
 * Gives drawable resource ids camelCase names, so callers write AppIcons.ticketIcon instead of
 * R.drawable.ticket_icon. Each static final int is copied from R.drawable when the class
 * initialises. It is an id to pass to setImageResource or a drawable loader, not a Drawable.
 * Entries are sorted by field name.
 */
package at.talrerix.ticketing;

/**
 * Drawable resources by the names the code uses.
 */
public final class AppIcons {
  /**
   * Android resource names must be lower case, so each field name is its resource name with every
   * underscore dropped and the next letter raised: check_in becomes checkIn, while the one-word
   * checkout stays checkout.
   */
  public static final int accountLoggedOut = R.drawable.account_logged_out;
  public static final int activate = R.drawable.activate;
  public static final int archiveTicketsTabIcon = R.drawable.archive_tickets_tab_icon;
  public static final int arrowIcon = R.drawable.arrow_icon;
  public static final int backgroundImage = R.drawable.background_image;
  public static final int barcodePlaceholder = R.drawable.barcode_placeholder;
  /**
   * This entry keeps the resource's snake_case name, so callers must write
   * AppIcons.bg_marketing_push.
   */
  public static final int bg_marketing_push = R.drawable.bg_marketing_push;
  public static final int checkIn = R.drawable.check_in;
  public static final int checkout = R.drawable.checkout;
  public static final int currentTicketsTabIcon = R.drawable.current_tickets_tab_icon;
  public static final int defaultBackground = R.drawable.default_background;
  public static final int directionArrow = R.drawable.direction_arrow;
  public static final int himAlternative = R.drawable.him_alternative;
  public static final int himBoardingTime = R.drawable.him_boarding_time;
  public static final int himCancellation = R.drawable.him_cancellation;
  public static final int himConstruction = R.drawable.him_construction;
  public static final int himDefault = R.drawable.him_default;
  public static final int himEmergencyEnd = R.drawable.him_emergency_end;
  public static final int himInformation = R.drawable.him_information;
  public static final int himUncertainTimetable = R.drawable.him_uncertain_timetable;
  public static final int icAirplane = R.drawable.ic_airplane;
  public static final int icAutoreise = R.drawable.ic_autoreise;
  public static final int icBus = R.drawable.ic_bus;
  /**
   * icCancellation and himCancellation are separate drawables, so choosing between them picks a
   * different image.
   */
  public static final int icCancellation = R.drawable.ic_cancellation;
  public static final int icLift = R.drawable.ic_lift;
  public static final int icSchiff = R.drawable.ic_schiff;
  public static final int icSeilbahn = R.drawable.ic_seilbahn;
  public static final int icStandseilbahn = R.drawable.ic_standseilbahn;
  public static final int icTaxi = R.drawable.ic_taxi;
  public static final int icTram = R.drawable.ic_tram;
  /**
   * icUBahn maps to ic_ubahn: the capital U marks a word break in the field name only, and the
   * resource has no underscore there.
   */
  public static final int icUBahn = R.drawable.ic_ubahn;
  public static final int icWalk = R.drawable.ic_walk;
  public static final int icZug = R.drawable.ic_zug;
  public static final int journey = R.drawable.journey;
  public static final int logo = R.drawable.logo;
  public static final int notificationIcon = R.drawable.notification_icon;
  public static final int payment = R.drawable.payment;
  public static final int rtaIcon = R.drawable.rta_icon;
  public static final int ticketIcon = R.drawable.ticket_icon;
  public static final int ticketIconPast = R.drawable.ticket_icon_past;
  public static final int timetableIcon = R.drawable.timetable_icon;
}
