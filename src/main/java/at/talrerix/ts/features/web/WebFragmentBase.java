package at.talrerix.ts.features.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.g0_2;

import g6.g_2;
import j6.b_2;
import j6.c_2;
import j6.d_2;

/**
 * Fragment base whose inject() expects d_2.a(this) to yield a WebFragment; the cast fails for any
 * other subclass.
 */
public abstract class WebFragmentBase extends n_2 implements b_2 {
    // The base class that generated fragments extend.

    /**
     * Wraps the parent's {@link Context} so that it gives access to the component manager. This is
     * the Context returned by {@link #C()}.
     */
    private ContextWrapper contextWrapper;

    /**
     * When set, {@link #C()} returns the wrapped context even while the parent context is null.
     */
    private boolean needsContextCheck;

    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    WebFragmentBase() {
    }

    WebFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The body runs only once. Later calls keep the first wrapper and the needsContextCheck value
     * read then, even if super.C() has changed since.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    g_2.b(super.C(), /* fragment= */ this);
            needsContextCheck = c6.a_2.a(super.C());
        }
    }

    @Override
    public Context C() {
        // With no parent context and the flag unset, callers get null instead of a wrapper built
        // around a null context.
        if (super.C() == null && !needsContextCheck) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater L0(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.L0(savedInstanceState);
        // Make sure the LayoutInflater has the correct context.
        return localInflater.cloneInContext(
                g_2.c(localInflater, /* fragment= */ this));
    }

    /**
     * Returns the component manager of this fragment, creating it on first use.
     */
    public final g_2 getComponentManager() {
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
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * Injects this fragment once.
     */
    protected void inject() {
        // Both attach callbacks call this, so the flag turns the second call into a no-op. It is
        // set first, so a failing injection is not retried.
        if (!injected) {
            injected = true;
            ((WebFragmentInjector) generatedComponent()).inject(((WebFragment) d_2.a(this)));
        }
    }

    // Wraps the default ViewModel factory.
    @Override
    public g0_2.c_2 l() {
        return f6.a_2.b(this, super.l());
    }

    @Override
    public void y0(Activity activity) {
        super.y0(activity);
        // The first attach passes because no wrapper exists yet. A later attach fails unless g_2.d
        // on the kept wrapper returns this same activity.
        c_2.d(contextWrapper == null
                        || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void z0(Context context) {
        super.z0(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
