package at.talrerix.ts.features.smartJourney.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.g0_2;

/**
 * Builds its context wrapper and component manager lazily, once per instance.
 */
public abstract class PaymentWebviewFragmentBase extends n_2 implements j6.b_2 {
  private ContextWrapper componentContext;

  private boolean contextFixEnabled;

  private volatile g6.g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context C() {
    // Null until a wrapper exists; with contextFixEnabled set, the cached wrapper is returned even
    // after super.C() turns null.
    if (super.C() == null && !contextFixEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public LayoutInflater L0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L0(savedInstanceState);
    return inflater.cloneInContext(g6.g_2.c(inflater, this));
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = g6.g_2.b(super.C(), this);
      contextFixEnabled = c6.a_2.a(super.C());
    }
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects a repeat call with a different Activity than the cached wrapper holds, because the
    // wrapper is never rebuilt.
    j6.c_2.d(wrappedContext == null || g6.g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

  @Override
  public void z0(Context context) {
    super.z0(context);
    initContext();
    injectOnce();
  }

  public final g6.g_2 getComponentManager() {
    if (componentManager == null) {
      // Volatile read plus locked recheck: createComponentManager runs at most once, even with
      // concurrent callers.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g6.g_2 createComponentManager() {
    return new g6.g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Members are injected only on the first attach.
  protected void injectOnce() {
    if (!injected) {
      // Set before injecting, so a failed inject is never retried.
      injected = true;
      ((PaymentWebviewFragmentInjector) generatedComponent()).injectPaymentWebviewFragment(((SjPaymentWebviewFragment) j6.d_2.a(this)));
    }
  }

  PaymentWebviewFragmentBase() {
  }

  PaymentWebviewFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.b(this, super.l());
  }
}
