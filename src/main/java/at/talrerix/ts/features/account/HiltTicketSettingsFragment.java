package at.talrerix.ts.features.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.g0_2;

import fragment.flags.FragmentGetContextFlag;

import f6.FragmentViewModelFactoryWrapper;

import g6.ComponentManager;

import j6.Checks;
import j6.GeneratedComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Constructors are package-private, so only classes in this package can extend this abstract base.
 */
public abstract class HiltTicketSettingsFragment extends n_2   implements GeneratedComponent {
  /**
   * Volatile so the unlocked first read in componentManager() sees a fully built manager.
   */
  private volatile ComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Set only together with componentContext and never recomputed, so true means a wrapper already
   * exists.
   */
  private boolean contextInjected;

  private boolean injected = false;

  HiltTicketSettingsFragment() {
  }

  // Wraps the fragment's context once, on first use.
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = ComponentManager.createContextWrapper(super.C(), this);
      contextInjected = FragmentGetContextFlag.isGetContextFixEnabled(super.C());
    }
  }

  // Hands out the wrapped context instead of the plain one.
  @Override
  public Context C() {
    // With no base context, this returns null unless the flag was on at the first wrap, in which
    // case the earlier wrapper is returned.
    if (super.C() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  // Bases the default layout inflater on this fragment's wrapped context.
  @Override
  public LayoutInflater L0(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.L0(savedInstanceState);
    return superInflater.cloneInContext(
        ComponentManager.createLayoutInflater(superInflater, this));
  }

  // Double-checked locking so the component manager is created only once.
  public final ComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@code ComponentManager} for this class. Subclasses may override it.
   */
  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  protected void inject() {
    // Set before the call, so y0 and z0 both calling this inject only once, even if the first
    // attempt throws.
    if (!injected) {
      injected = true;
      ((TicketSettingsFragmentInjector) generatedComponent()).inject((TicketSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public g0_2.c_2 l() {
    return FragmentViewModelFactoryWrapper.wrapForFragment(this, super.l());
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    ContextWrapper wrappedContext = componentContext;
    // A first attach always passes; later ones must bring the activity the wrapper was built for.
    Checks.checkState(
        wrappedContext == null || ComponentManager.getActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeContext();
    inject();
  }

  @Override
  public void z0(Context context) {
    super.z0(context);
    initializeContext();
    inject();
  }

  HiltTicketSettingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
