package app.infocards;

/**
 * Generated key module for PastJourneyViewModel: the ViewModel map keeps the key only when this returns true.
 */
public final class TicketInfoCardsViewModelKeyModule {
  private TicketInfoCardsViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
