/*
 * Target type that HiltTicketSettingsFragment casts its component to before calling inject.
 */
package at.talrerix.ts.features.account;

public interface TicketSettingsFragmentInjector {
  void inject(TicketSettingsFragment fragment);
}
