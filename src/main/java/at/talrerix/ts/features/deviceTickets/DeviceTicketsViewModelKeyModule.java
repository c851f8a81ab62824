package at.talrerix.ts.features.deviceTickets;

/**
 * Generated key module for DeviceTicketsViewModel: the ViewModel map keeps the key only when this returns true.
 */
public final class DeviceTicketsViewModelKeyModule {
  private DeviceTicketsViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
