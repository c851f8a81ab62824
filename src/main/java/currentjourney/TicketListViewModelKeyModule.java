package currentjourney;

/**
 * Generated key module for CurrentJourneyViewModel: the ViewModel map keeps the key only when this returns true.
 */
public final class TicketListViewModelKeyModule {
  private TicketListViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
