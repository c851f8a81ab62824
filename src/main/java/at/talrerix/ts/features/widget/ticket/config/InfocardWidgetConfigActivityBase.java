/*
 * Base activity that hooks an InfocardWidgetConfigActivity into its dependency graph. The
 * constructor registers a context-available listener whose callback calls inject(). inject()
 * obtains the generated component through a lazily created ActivityComponentManager and passes
 * this instance, cast to InfocardWidgetConfigActivity, to InfocardWidgetConfigInjector; the cast
 * fails for any other subclass. onCreate then takes the SavedStateHandleHolder from that manager,
 * and onDestroy clears it.
 */
package at.talrerix.ts.features.widget.ticket.config;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InfocardWidgetConfigActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile so the double-checked locking in componentManager() hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Taken from the component manager in onCreate and cleared in onDestroy.
     */
    private SavedStateHandleHolder helper;

    /**
     * Set before the injector runs, so every later inject() call returns at once.
     */
    private boolean injected = false;

    private void registerInjectionListener() {
        // ComponentActivity fires this listener inside super.onCreate, so injection is done before
        // initHelper runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initHelper() {
        // If the application does not implement GeneratedComponentManager, the helper stays null and onDestroy skips
        // it.
        if (getApplication() instanceof GeneratedComponentManager) {
            helper = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default creation extras; a valid one is left
            // unchanged.
            if (helper.isInvalid()) {
                helper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager of this activity, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        // The outer check avoids locking once the manager exists; the inner one, under the lock,
        // keeps two threads from each creating one.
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
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity once; triggered when the context becomes available.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((InfocardWidgetConfigInjector) generatedComponent()).inject(((InfocardWidgetConfigActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    // Wraps the default ViewModel factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's helper takes the framework default and returns the factory used for this
        // activity's ViewModels.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    InfocardWidgetConfigActivityBase() {
        // Registered here so the listener is in place before onCreate dispatches the context
        // event.
        registerInjectionListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate found an application not implementing GeneratedComponentManager.
        if (helper != null) {
            helper.clear();
        }
    }
}
