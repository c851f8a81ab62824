package at.talrerix.ts.features.deviceTickets;

import Y5.a_2;

import labels.LabelStore;

public final class DeviceTicketsFragment_MembersInjector implements a_2<DeviceTicketsFragment> {

    public static void injectFactory(DeviceTicketsFragment instance,
            LabelStore factory) {
        // Assigns the field directly, so it must stay visible within this package.
        instance.factory = factory;
    }
}
