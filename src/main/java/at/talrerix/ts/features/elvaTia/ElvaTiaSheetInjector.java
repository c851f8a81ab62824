package at.talrerix.ts.features.elvaTia;

/**
 * ElvaTiaBaseFragmentAlt casts its generated component to this type before injecting.
 */
public interface ElvaTiaSheetInjector {
    void injectSheet(DiscountCardFragment sheet);
}
