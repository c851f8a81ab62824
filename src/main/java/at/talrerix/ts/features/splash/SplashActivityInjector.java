/*
 * SplashBaseActivity casts its component to this to inject a SplashActivity.
 */
package at.talrerix.ts.features.splash;

public interface SplashActivityInjector 
{
    void inject(SplashActivity instance);
}
