package at.talrerix.ts.features.elvaTia;

import Y5.a_2;

import labels.LabelStore;

public final class ElvaTiaFragment_MembersInjector implements a_2<ElvaTiaFragment> {

    public static void injectFactory(ElvaTiaFragment instance,
            LabelStore factory) {
        // The value is stored in the labels field, not in a field named factory.
        instance.labels = factory;
    }
}
