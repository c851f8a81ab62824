package at.talrerix.ts.features.widget.discount.config;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.g0_2;

import g6.h_2;

public abstract class DiscountWidgetConfigActivityBase extends d.j_2 implements j6.b_2 {

    private volatile g6.a_2 componentManager;
    private final Object componentManagerLock = new Object();

    private h_2 helper;

    private boolean injected = false;

    /**
     * The listener may fire more than once; the injected flag in inject() keeps that to a single
     * injection.
     */
    private void registerInjectionListener() {
        Q(new f.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void initHelper() {
        // If the application does not implement j6.b_2, the helper stays null and onDestroy skips
        // it.
        if (getApplication() instanceof j6.b_2) {
            helper = getComponentManager().b();
            if (helper.b()) {
                helper.c(m());
            }
        }
    }

    /**
     * Returns the component manager of this activity, creating it on first use.
     */
    public final g6.a_2 getComponentManager() {
        // Double-checked locking on a volatile field, so createComponentManager runs once even
        // when threads race.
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
    protected g6.a_2 createComponentManager() {
        return new g6.a_2(this);
    }

    /**
     * Injects this activity once; triggered when the context becomes available.
     */
    protected void inject() {
        // The flag is set before injecting, so a throwing injection is not retried.
        if (!injected) {
            injected = true;
            ((DiscountWidgetConfigInjector) generatedComponent()).inject(((DiscountWidgetConfigActivity) j6.d_2.a(this)));
        }
    }

    // Wraps the default ViewModel factory.
    @Override
    public g0_2.c_2 l() {
        return f6.a_2.a(this, super.l());
    }

    DiscountWidgetConfigActivityBase() {
        // Registering here puts the listener in place before any lifecycle callback reaches the
        // activity.
        registerInjectionListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate found an application not implementing j6.b_2.
        if (helper != null) {
            helper.a();
        }
    }
}
