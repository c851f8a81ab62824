package at.talrerix.ts.features.elvaTia;

/**
 * ElvaTiaBaseBottomSheet casts its generated component to this type before injecting.
 */
public interface ElvaTiaFragmentInjector {
    void injectFragment(ElvaTiaFragment fragment);
}
