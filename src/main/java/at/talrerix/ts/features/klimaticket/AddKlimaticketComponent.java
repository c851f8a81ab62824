package at.talrerix.ts.features.klimaticket;

/**
 * AddKlimaticketFragmentBase casts generatedComponent() to this type before calling inject.
 */
public interface AddKlimaticketComponent {
  /**
   * Injects the injections into the fragment.
   */
  void inject(AddKlimaticketFragment addKlimaticketFragment);
}
