/*
 * Feature switch whose isEnabled returns true on every call.
 */
package at.talrerix.ts.features.deviceTickets;

public final class DeviceTicketsFeatureToggle {
  public static boolean isEnabled() {
    return true;
  }
}
