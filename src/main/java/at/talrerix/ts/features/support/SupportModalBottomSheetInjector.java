/*
 * SupportModalBottomSheetBase casts its component to this inside injectBottomSheet.
 */
package at.talrerix.ts.features.support;

public interface SupportModalBottomSheetInjector 
{
    void inject(SupportModalBottomSheet instance);
}
