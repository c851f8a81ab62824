/*
 * Declares the single method that fills an SjNotificationBar's injected fields.
 */
package at.talrerix.ts.views.custom;

public interface SjNotificationBarInjector {
  void inject(SjNotificationBar sjNotificationBar);
}
