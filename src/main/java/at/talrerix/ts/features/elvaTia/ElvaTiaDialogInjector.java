package at.talrerix.ts.features.elvaTia;

/**
 * ElvaTiaBaseFragment casts its generated component to this type before injecting.
 */
public interface ElvaTiaDialogInjector {
    void injectDialog(ElvaTiaFragment2 dialog);
}
