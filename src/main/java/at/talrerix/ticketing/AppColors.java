/*
 * Gives colour resource ids fixed names on one final class, so Java and Kotlin code reads
 * AppColors.primary rather than R.color.primary. Each field is a static final int copied from
 * R.color when the class initialises. It is a resource id, not an ARGB value, so drawing code must
 * still resolve it through a Context or Resources, for example ContextCompat.getColor(context,
 * AppColors.primary).
 */
package at.talrerix.ticketing;

/**
 * Colour resources by the names the code uses.
 */
public final class AppColors {
  /**
   * Fields are in alphabetical order, and each has the same name as its colour resource.
   */
  public static final int alertBackground = R.color.alertBackground;
  public static final int blue = R.color.blue;
  public static final int cardBorder = R.color.cardBorder;
  public static final int circularBorder = R.color.circularBorder;
  public static final int defaultText = R.color.defaultText;
  public static final int delayed = R.color.delayed;
  public static final int disabledCircle = R.color.disabledCircle;
  public static final int divider = R.color.divider;
  public static final int error = R.color.error;
  public static final int highlight = R.color.highlight;
  public static final int infoBackground = R.color.infoBackground;
  public static final int navItemSelectedBackground = R.color.navItemSelectedBackground;
  public static final int navItemSelectedText = R.color.navItemSelectedText;
  public static final int navItemUnselected = R.color.navItemUnselected;
  public static final int neutral = R.color.neutral;
  public static final int notificationBackground = R.color.notificationBackground;
  public static final int onTime = R.color.onTime;
  public static final int panelBackground = R.color.panelBackground;
  public static final int primary = R.color.primary;
  public static final int radioTint = R.color.radioTint;
  public static final int realtime = R.color.realtime;
  public static final int red = R.color.red;
  public static final int scheduled = R.color.scheduled;
  public static final int screenBackground = R.color.screenBackground;
  public static final int sjHeaderNoSubscription = R.color.sjHeaderNoSubscription;
  public static final int sjHeaderSubscription = R.color.sjHeaderSubscription;
  public static final int trackingIdleBackground = R.color.trackingIdleBackground;
  /**
   * R.color.transparent and R.color.white below are this app's own resources, not android.R.color
   * ones, so their values come from the app's colour files.
   */
  public static final int transparent = R.color.transparent;
  public static final int uncertainBackground = R.color.uncertainBackground;
  public static final int warning = R.color.warning;
  public static final int white = R.color.white;
}
