/*
 * Binds the views of the expandable_footer layout to typed final fields. inflate builds the view
 * tree from that layout, optionally adds it to a parent, and hands the root to bind. bind searches
 * below the root for thirty-four ids in a fixed order, stops at the first one it cannot find and
 * throws a NullPointerException naming it, and only when every lookup succeeds passes all the
 * views to the private constructor. Callers then reach the views through the public fields and the
 * root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.R;
import at.talrerix.ts.views.custom.FooterExpansionHeader;
import at.talrerix.ts.views.custom.FooterExpansionLayout;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsImageView;
import at.talrerix.ts.views.custom.TsTextView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with for its whole life.
 */
public final class ExpandableFooterBinding implements ViewBinding {
    /**
     * Same object that bind received as rootView, cast to ConstraintLayout; kept private and
     * exposed only through getRoot.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Button fields follow their id suffix: firstButton comes from R.id.button, which has no
     * suffix, and secondButton through thirteenthButton come from R.id.button_2 through
     * R.id.button_13.
     */
    public final TsButton firstButton, secondButton, thirdButton, fourthButton;
    /**
     * These buttons are not looked up together: bind searches them interleaved with other views,
     * so fifthButton is the 22nd lookup and sixthButton the 24th, with the spacer between them.
     */
    public final TsButton fifthButton, sixthButton, seventhButton, eighthButton, ninthButton, tenthButton, eleventhButton, twelfthButton, thirteenthButton;
    /**
     * Typed as plain View, so any widget carrying these ids satisfies bind without a type
     * mismatch.
     */
    public final View divider, separatorView, secondSeparatorView;
    /**
     * A ConstraintLayout helper rather than a visible widget, but it sits in the view tree like
     * any child, so bind finds it by id.
     */
    public final Flow flow;
    /**
     * Plain ImageView, unlike headerImage, bound from R.id.iconImage and R.id.secondIconImage.
     */
    public final ImageView iconImage, secondIconImage;
    public final Space spacer;
    public final TsImageView headerImage;
    /**
     * Bound from ids of the same names; titleText is the 12th lookup, secondTitleText the 21st,
     * thirdTitleText the 28th and fourthTitleText the 31st.
     */
    public final TsTextView titleText, secondTitleText, thirdTitleText, fourthTitleText;
    /**
     * Bound from ids of the same names; leftColumn and rightColumn are looked up right after
     * iconImage, thirdColumn and fourthColumn right after secondIconImage.
     */
    public final LinearLayout leftColumn, rightColumn, thirdColumn, fourthColumn;
    /**
     * Each header is looked up just before the layout of the same rank: footerHeader and
     * footerLayout are lookups 7 and 8, secondFooterHeader and secondFooterLayout lookups 16 and
     * 17.
     */
    public final FooterExpansionHeader footerHeader, secondFooterHeader;
    public final FooterExpansionLayout footerLayout, secondFooterLayout;

    /**
     * A ConstraintLayout Group, found by id like the Flow helper; it is the 13th lookup.
     */
    public final Group group;

    /**
     * Private, so a binding is only created by bind after every view has been found. The parameter
     * order follows bind's lookup order, not the field declaration order, and bind passes
     * arguments positionally; since many parameters share a type, a view added or removed must
     * change the signature, the call and the assignments together, or references land silently in
     * the wrong fields.
     */
    private ExpandableFooterBinding(ConstraintLayout rootLayout, TsButton firstButton, View divider, Flow flow,
                                    TsButton secondButton, TsButton thirdButton, TsImageView headerImage, FooterExpansionHeader footerHeader,
                                    FooterExpansionLayout footerLayout, ImageView iconImage, LinearLayout leftColumn, LinearLayout rightColumn,
                                    TsTextView titleText, Group group, TsButton fourthButton, View separatorView, FooterExpansionHeader secondFooterHeader,
                                    FooterExpansionLayout secondFooterLayout, ImageView secondIconImage, LinearLayout thirdColumn,
                                    LinearLayout fourthColumn, TsTextView secondTitleText, TsButton fifthButton, Space spacer,
                                    TsButton sixthButton, TsButton seventhButton, TsButton eighthButton, TsButton ninthButton,
                                    TsTextView thirdTitleText, TsButton tenthButton, TsButton eleventhButton, TsTextView fourthTitleText,
                                    TsButton twelfthButton, View secondSeparatorView, TsButton thirteenthButton) {
        // Each argument is stored as given with no null checks; bind has already rejected every
        // null before this runs.
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.divider = divider;
        this.flow = flow;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.headerImage = headerImage;
        this.footerHeader = footerHeader;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.titleText = titleText;
        this.group = group;
        this.fourthButton = fourthButton;
        this.separatorView = separatorView;
        this.secondFooterHeader = secondFooterHeader;
        this.secondFooterLayout = secondFooterLayout;
        this.secondIconImage = secondIconImage;
        this.thirdColumn = thirdColumn;
        this.fourthColumn = fourthColumn;
        this.secondTitleText = secondTitleText;
        this.fifthButton = fifthButton;
        this.spacer = spacer;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.ninthButton = ninthButton;
        this.thirdTitleText = thirdTitleText;
        this.tenthButton = tenthButton;
        this.eleventhButton = eleventhButton;
        this.fourthTitleText = fourthTitleText;
        this.twelfthButton = twelfthButton;
        this.secondSeparatorView = secondSeparatorView;
        this.thirteenthButton = thirteenthButton;
    }

    /**
     * Returns the rootView handed to bind, which is also the view inflate created and, when asked,
     * added to its parent.
     */
    @NonNull @Override public ConstraintLayout getRoot() { return rootLayout; }

    /**
     * Inflates R.layout.expandable_footer and binds it; attachment, when requested, is done with
     * addView rather than by the inflater. parent is dereferenced whenever attachToParent is true.
     */
    @NonNull
    public static ExpandableFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater build layout params of
        // the parent's kind for the root; with attachToRoot true the call would return parent
        // instead of the footer root, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.expandable_footer, parent, false);
        // addView places the root as the last child of parent, keeping the layout params generated
        // during inflation.
        if (attachToParent) { parent.addView(root); }
        // bind runs on the new root whether or not it was attached; searching starts below this
        // root, never from parent.
        return bind(root);
    }

    /**
     * Every lookup first stores its id in the local id, then searches; each success nests the next
     * lookup, so the first null falls straight through to the throw. For example, if every view
     * exists except R.id.spacer, bind makes 23 lookups, never searches button_6 through button_13,
     * and the message names spacer's resource.
     */
    @NonNull
    public static ExpandableFooterBinding bind(@NonNull View rootView) {
        // Needs no initial value: the first statement assigns it, so every path reaching the throw
        // has it set.
        int id;
        id = R.id.button;
        // findChildViewById searches the subtrees of rootView's children, so rootView itself is
        // never matched against the id. Its result type is inferred from the assignment, so this
        // line needs no cast.
        TsButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.divider;
            // Declared as View, so this step can only fail by the id being absent, not by its
            // class.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.flow;
                Flow flow = ViewBindings.findChildViewById(rootView, id);
                if (flow != null) {
                    id = R.id.button_2;
                    // The explicit casts from here on and the inferred types above behave the
                    // same: a view with the right id but another class makes the assignment throw
                    // ClassCastException, not the missing-view NullPointerException.
                    TsButton secondButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                    if (secondButton != null) {
                        id = R.id.button_3;
                        TsButton thirdButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                        if (thirdButton != null) {
                            id = R.id.headerImage;
                            // The sixth lookup; it must be a TsImageView, while iconImage and
                            // secondIconImage only need to be ImageView.
                            TsImageView headerImage = (TsImageView) ViewBindings.findChildViewById(rootView, id);
                            if (headerImage != null) {
                                id = R.id.footerHeader;
                                FooterExpansionHeader footerHeader = (FooterExpansionHeader) ViewBindings.findChildViewById(rootView, id);
                                if (footerHeader != null) {
                                    id = R.id.footerLayout;
                                    FooterExpansionLayout footerLayout = (FooterExpansionLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (footerLayout != null) {
                                        id = R.id.iconImage;
                                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (iconImage != null) {
                                            id = R.id.leftColumn;
                                            LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (leftColumn != null) {
                                                id = R.id.rightColumn;
                                                LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (rightColumn != null) {
                                                    id = R.id.titleText;
                                                    TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = R.id.group;
                                                        Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                                                        if (group != null) {
                                                            id = R.id.button_4;
                                                            // The 14th of 34 lookups; its absence is reported
                                                            // only when the thirteen views searched before it
                                                            // all exist.
                                                            TsButton fourthButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (fourthButton != null) {
                                                                id = R.id.separatorView;
                                                                // separatorView sits between the two
                                                                // header-and-layout blocks in the lookup order; like
                                                                // divider it is typed View.
                                                                View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                                if (separatorView != null) {
                                                                    id = R.id.secondFooterHeader;
                                                                    FooterExpansionHeader secondFooterHeader = (FooterExpansionHeader) ViewBindings.findChildViewById(rootView, id);
                                                                    if (secondFooterHeader != null) {
                                                                        id = R.id.secondFooterLayout;
                                                                        FooterExpansionLayout secondFooterLayout = (FooterExpansionLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (secondFooterLayout != null) {
                                                                            id = R.id.secondIconImage;
                                                                            ImageView secondIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (secondIconImage != null) {
                                                                                id = R.id.thirdColumn;
                                                                                LinearLayout thirdColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (thirdColumn != null) {
                                                                                    id = R.id.fourthColumn;
                                                                                    LinearLayout fourthColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (fourthColumn != null) {
                                                                                        id = R.id.secondTitleText;
                                                                                        TsTextView secondTitleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (secondTitleText != null) {
                                                                                            id = R.id.button_5;
                                                                                            TsButton fifthButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (fifthButton != null) {
                                                                                                id = R.id.spacer;
                                                                                                // Space is a plain spacing widget, yet bind still
                                                                                                // requires it, so a layout without it makes every
                                                                                                // bind fail at this step.
                                                                                                Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (spacer != null) {
                                                                                                    id = R.id.button_6;
                                                                                                    // button_6 through button_9 are searched back to
                                                                                                    // back before thirdTitleText.
                                                                                                    TsButton sixthButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (sixthButton != null) {
                                                                                                        id = R.id.button_7;
                                                                                                        TsButton seventhButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (seventhButton != null) {
                                                                                                            id = R.id.button_8;
                                                                                                            TsButton eighthButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (eighthButton != null) {
                                                                                                                id = R.id.button_9;
                                                                                                                TsButton ninthButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (ninthButton != null) {
                                                                                                                    id = R.id.thirdTitleText;
                                                                                                                    TsTextView thirdTitleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (thirdTitleText != null) {
                                                                                                                        id = R.id.button_10;
                                                                                                                        // button_10 and button_11 are searched between
                                                                                                                        // thirdTitleText and fourthTitleText.
                                                                                                                        TsButton tenthButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tenthButton != null) {
                                                                                                                            id = R.id.button_11;
                                                                                                                            TsButton eleventhButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (eleventhButton != null) {
                                                                                                                                id = R.id.fourthTitleText;
                                                                                                                                TsTextView fourthTitleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (fourthTitleText != null) {
                                                                                                                                    id = R.id.button_12;
                                                                                                                                    // button_12 precedes secondSeparatorView, the last
                                                                                                                                    // View-typed lookup before button_13.
                                                                                                                                    TsButton twelfthButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (twelfthButton != null) {
                                                                                                                                        id = R.id.secondSeparatorView;
                                                                                                                                        View secondSeparatorView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (secondSeparatorView != null) {
                                                                                                                                            id = R.id.button_13;
                                                                                                                                            // The 34th and last lookup; a binding exists only if
                                                                                                                                            // this one succeeds too.
                                                                                                                                            TsButton thirteenthButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (thirteenthButton != null) {
                                                                                                                                                // The cast of rootView happens only here, after
                                                                                                                                                // every child lookup has succeeded, so a root that
                                                                                                                                                // is not a ConstraintLayout throws
                                                                                                                                                // ClassCastException only when all thirty-four
                                                                                                                                                // children exist; a missing child is reported first.
                                                                                                                                                return new ExpandableFooterBinding((ConstraintLayout) rootView, firstButton, divider, flow,
                                                                                                                                                        secondButton, thirdButton, headerImage, footerHeader, footerLayout, iconImage,
                                                                                                                                                        leftColumn, rightColumn, titleText, group, fourthButton, separatorView,
                                                                                                                                                        secondFooterHeader, secondFooterLayout, secondIconImage, thirdColumn, fourthColumn,
                                                                                                                                                        secondTitleText, fifthButton, spacer, sixthButton, seventhButton, eighthButton,
                                                                                                                                                        ninthButton, thirdTitleText, tenthButton, eleventhButton, fourthTitleText,
                                                                                                                                                        twelfthButton, secondSeparatorView, thirteenthButton);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
