/*
 * Feature switch whose isEnabled returns true on every call.
 */
package at.talrerix.ts.features.smartJourney.ticket;

public final class SjTicketFlags {
  public static boolean isEnabled() {
    return true;
  }
}
