package app.di

import at.talrerix.ts.features.splash.SplashActivity
import at.talrerix.ts.features.splash.SplashActivityInjector

object AppInjector {

    /**
     * Injects the activity's members through its Hilt component right away, so they are set before
     * super.onCreate restores any fragments.
     */
    fun injectDependencies(activity: SplashActivity) {
        (activity.generatedComponent() as SplashActivityInjector).inject(activity)
    }
}
