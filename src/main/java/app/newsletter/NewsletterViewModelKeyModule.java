package app.newsletter;

/**
 * Key module of NewsletterDialogViewModel: its entry in the component's map of ViewModel keys.
 */
public final class NewsletterViewModelKeyModule {
  private NewsletterViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
