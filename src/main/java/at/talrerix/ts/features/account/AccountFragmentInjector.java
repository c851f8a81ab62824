/*
 * HiltAccountFragment casts its generated component to this type and passes itself to inject.
 */
package at.talrerix.ts.features.account;

public interface AccountFragmentInjector {
  void inject(AccountFragment fragment);
}
