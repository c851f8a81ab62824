/*
 * Type DeviceTicketsBaseBottomSheet casts its component to before injecting a
 * DeviceTicketsFragment.
 */
package at.talrerix.ts.features.deviceTickets;

public interface DeviceTicketsFragmentInjector {
    void injectFragment(DeviceTicketsFragment fragment);
}
