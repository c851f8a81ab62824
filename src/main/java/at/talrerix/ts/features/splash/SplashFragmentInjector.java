/*
 * SplashBaseFragment casts its component to this to inject a SplashFragment.
 */
package at.talrerix.ts.features.splash;

public interface SplashFragmentInjector 
{
    void inject(SplashFragment instance);
}
