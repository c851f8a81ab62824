/*
 * Type DeviceTicketsBaseFragment casts its component to so it can inject a PritaLiaFragment.
 */
package at.talrerix.ts.features.deviceTickets;

public interface DeviceTicketsSheetInjector {
    void injectSheet(PritaLiaFragment sheet);
}
