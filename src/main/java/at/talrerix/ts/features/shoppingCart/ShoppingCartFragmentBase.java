package at.talrerix.ts.features.shoppingCart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base whose inject() expects UnsafeCasts.unsafeCast(this) to yield a ShoppingCartFragment; the cast fails for any
 * other subclass.
 */
public abstract class ShoppingCartFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    // The base class that generated fragments extend.

    /**
     * Wraps the parent's {@link Context} so that it gives access to the component manager. This is
     * the Context returned by {@link #getContext()}.
     */
    private ContextWrapper contextWrapper;

    /**
     * When set, {@link #getContext()} returns the wrapped context even while the parent context is null.
     */
    private boolean needsContextCheck;

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    ShoppingCartFragmentBase() {
    }

    ShoppingCartFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The body runs only once. Later calls keep the first wrapper and the needsContextCheck value
     * read then, even if super.getContext() has changed since.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            needsContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no parent context and the flag unset, callers get null instead of a wrapper built
        // around a null context.
        if (super.getContext() == null && !needsContextCheck) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Make sure the LayoutInflater has the correct context.
        return localInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(localInflater, /* fragment= */ this));
    }

    /**
     * Returns the component manager of this fragment, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The field is volatile, so a thread that sees a non-null manager
        // sees it fully built, and the lock keeps createComponentManager to one call.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Override this method for custom component managers.
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment once.
     */
    protected void inject() {
        // Both attach callbacks call this, so the flag turns the second call into a no-op. It is
        // set first, so a failing injection is not retried.
        if (!injected) {
            injected = true;
            ((ShoppingCartFragmentInjector) generatedComponent()).inject(((ShoppingCartFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    // Wraps the default ViewModel factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet. A later attach fails unless FragmentComponentManager.findActivity
        // on the kept wrapper returns this same activity.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
