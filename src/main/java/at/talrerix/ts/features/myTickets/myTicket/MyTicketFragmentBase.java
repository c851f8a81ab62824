/*
 * Gives the ticket fragment a context, inflater and view-model factory bound to its own component,
 * and injects its members on attach. Attaching wraps the host context once through injectIfNeeded.
 * Then inject asks componentManager for the component, which is created lazily under a lock and
 * kept. getContext, onGetLayoutInflater and both onAttach overloads share one wrapper and two
 * flags.
 */
package at.talrerix.ts.features.myTickets.myTicket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class MyTicketFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;
  private boolean injected = false;
  /**
   * Captured with the wrapper. When true, getContext still returns the stored wrapper after the
   * host context becomes null.
   */
  private boolean parentIsAware;

  /**
   * Only builds the wrapper and reads the flag. Both happen on the first call, since
   * componentContext is never reset to null.
   */
  private void injectIfNeeded() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.parentIsAware = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Not attached yet and the parent context is not usable
    if (super.getContext() == null && !this.parentIsAware) {
      // parentIsAware is still false until the first wrap, so an unattached fragment always gets
      // null here and never a wrapper around a null context.
      return null;
    }
    injectIfNeeded();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked lazy creation
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * Overridable hook; componentManager calls it only while the field is null, so a successful
   * result is used for the fragment's lifetime.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Each call builds a new wrapper from the inflater, so inflated views resolve against this
    // fragment's wrapper.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // An earlier wrapper must resolve to this same activity, otherwise the check fails; an
    // instance carried over to a new activity stops here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // The base class may forward to onAttach(Activity), so the wrap and inject below can run twice
    // and are guarded to do nothing the second time.
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  protected void inject() {
    if (!this.injected) {
      // The flag flips before injectMyTicketFragment runs, so a failing injection is not attempted
      // again. The cast requires this to be a MyTicketFragment.
      this.injected = true;
      ((MyTicketFragmentInjector) generatedComponent()).injectMyTicketFragment((MyTicketFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  MyTicketFragmentBase() {
  }

  /**
   * The int is passed to Fragment as the content layout resource id.
   */
  MyTicketFragmentBase(int i) {
    super(i);
  }
}
