/*
 * Declares the call that LoginFragmentBase.inject makes on its component with itself.
 */
package at.talrerix.ts.features.login;

public interface LoginFragmentInjector {
  void inject(LoginFragment loginFragment);
}
