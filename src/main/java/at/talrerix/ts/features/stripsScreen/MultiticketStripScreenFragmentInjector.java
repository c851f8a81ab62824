/*
 * MultiticketStripScreenFragmentBase casts its component to this in injectFragment.
 */
package at.talrerix.ts.features.stripsScreen;

public interface MultiticketStripScreenFragmentInjector 
{
    void injectFragment(MultiticketStripScreenFragment instance);
}
