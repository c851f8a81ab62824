/*
 * Runs the measure step for a widget container and its children. measure first tries to size the
 * container directly when the optimization bits allow it and no child rules it out, and returns
 * early once both axes are solved. Otherwise measureWidgets measures each eligible child once,
 * debugPass runs pass 0, and the children gathered by collectMatchConstraints are measured again
 * for up to two passes while a size or baseline keeps changing. Every child measurement goes
 * through measureWidget, which fills one shared MeasureParams, hands it to the callback from M1()
 * and writes the results back onto the widget.
 */
package constraint.measure;

import android.view.View.MeasureSpec;

import java.util.ArrayList;

public class ConstraintMeasurer {

    /**
     * measure and debugPass call K(), J(), b2 and w1 on this field, not on their container
     * argument.
     */
    private a1.f_2 container;

    public ConstraintMeasurer(a1.f_2 container) {
        this.container = container;
    }

    /**
     * measureWidget calls measure once per child with the shared MeasureParams and then reads
     * measuredWidth, measuredHeight, measuredHasBaseline and measuredBaseline. Any of these that
     * the callback leaves unset still hold the previous child's values. measureWidgets calls
     * finishPass once, at the end of its loop.
     */
    public interface MeasureCallback {
        void measure(a1.e_2 widget, MeasureParams measure);

        void finishPass();
    }

    public static class MeasureParams {
        /**
         * measureMode is MODE_NONE in the first child pass, MODE_MEASURE for m_2 widgets and in
         * the first remeasure pass, and MODE_RESIZE in the second remeasure pass.
         */
        public static int MODE_NONE = 0;
        public static int MODE_MEASURE = 1;
        public static int MODE_RESIZE = 2;
        public a1.e_2.b_2 horizontalBehavior;
        public a1.e_2.b_2 verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public boolean measuredHasBaseline;
        public boolean measuredChanged;
        public int measureMode;
    }

    /**
     * Rebuilt on each collectMatchConstraints call; measure reads it right after collecting, so it
     * reflects the container that was collected last.
     */
    final private ArrayList<a1.e_2> matchConstraintWidgets = new ArrayList<>();
    private MeasureParams measureParams = new MeasureParams();

    /**
     * Returns the callback's measuredChanged; measure ORs it into needSolverPass, and
     * measureWidgets ignores it. Example: with C() MATCH_CONSTRAINT, f0 at 2 and y[0] at 4, the
     * callback receives FIXED as horizontalBehavior, while the widget's own C() is left unchanged.
     */
    private boolean measureWidget(MeasureCallback callback, a1.e_2 constraintWidget, int measureMode) {

        measureParams.horizontalBehavior = constraintWidget.C();
        measureParams.verticalBehavior = constraintWidget.V();
        measureParams.horizontalDimension = constraintWidget.Y();
        measureParams.verticalDimension = constraintWidget.z();
        // Cleared on every call so that a callback that never sets it reports no change.
        measureParams.measuredChanged = false;
        measureParams.measureMode = measureMode;
        boolean horizontalMatchConstraints =
                measureParams.horizontalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints =
                measureParams.verticalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT;
        boolean horizontalDimensionKnown = horizontalMatchConstraints
                && constraintWidget.f0 > 0;
        boolean verticalDimensionKnown = verticalMatchConstraints && constraintWidget.f0 > 0;
        // a ratio-driven side whose resolved default is 4 is measured as fixed
        if (horizontalDimensionKnown
                && constraintWidget.y[0] == 4) {
            measureParams.horizontalBehavior = a1.e_2.b_2.FIXED;
        }
        if (verticalDimensionKnown
                && constraintWidget.y[1] == 4) {
            measureParams.verticalBehavior = a1.e_2.b_2.FIXED;
        }
        callback.measure(constraintWidget, measureParams);
        // The results are written back even when the callback left measuredChanged false.
        constraintWidget.o1(measureParams.measuredWidth);
        constraintWidget.P0(measureParams.measuredHeight);
        constraintWidget.O0(measureParams.measuredHasBaseline);
        constraintWidget.E0(measureParams.measuredBaseline);
        measureParams.measureMode = MeasureParams.MODE_NONE;

        return measureParams.measuredChanged;
    }



    /**
     * Measures each child once in MODE_NONE unless it is an h_2 or an a_2, n0() is true, or a skip
     * rule below applies. finishPass runs after the loop even if every child was skipped. measure
     * calls this only when there is at least one child.
     */
    private void measureWidgets(a1.f_2 container) {
        int widgetsCount = container.V0.size();
        // The already-resolved check below applies only when X1(64) is true, and it reads e and f
        // only after checking that both are non-null.
        boolean optimize = container.X1(64);
        MeasureCallback callback = container.M1();
        for (int i = 0; i < widgetsCount; i++) {
            a1.e_2 constraintWidget = container.V0.get(i);
            // these widgets are not measured here
            if (constraintWidget instanceof a1.h_2) {
                continue;
            }
            if (constraintWidget instanceof a1.a_2) {
                continue;
            }
            if (constraintWidget.n0()) {
                continue;
            }
            
            if (optimize) {
                if (constraintWidget.e != null && constraintWidget.f != null) {
                    // both directions are already resolved
                    if (constraintWidget.e.e.j && constraintWidget.f.e.j) {
                        continue;
                    }
                }
            }
            a1.e_2.b_2 horizontalBehavior = constraintWidget.w(0);
            a1.e_2.b_2 verticalBehavior = constraintWidget.w(1);

            // An axis counts here only if it is MATCH_CONSTRAINT and w (horizontal) or x
            // (vertical) is not 1. For example, both axes MATCH_CONSTRAINT with w 0 and x 2 sets
            // skip, but with w 1 it does not.
            boolean horizontalMatchConstraintsDimension =
                    horizontalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT
                            && constraintWidget.w != 1;
            boolean verticalMatchConstraintsDimension =
                    verticalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT
                            && constraintWidget.x != 1;

            boolean skip = horizontalMatchConstraintsDimension && verticalMatchConstraintsDimension;

            // These rules can only turn skip on, and they are tried only when X1(1) is true and
            // the widget is not an m_2.
            if (!skip && container.X1(1) && !(constraintWidget instanceof a1.m_2)) {
                // widgets whose size can be computed later need no measure pass now
                if (horizontalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT
                        && constraintWidget.w == 0
                        && verticalBehavior != a1.e_2.b_2.MATCH_CONSTRAINT
                        && !constraintWidget.k0()) {
                    skip = true;
                }
                if (verticalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT
                        && constraintWidget.x == 0
                        && horizontalBehavior != a1.e_2.b_2.MATCH_CONSTRAINT
                        && !constraintWidget.k0()) {
                    skip = true;
                }
                // For example, a widget with one MATCH_CONSTRAINT axis and f0 at 1.5 is skipped,
                // whatever w, x and k0() are.
                if ((horizontalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT
                        || verticalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT)
                        && constraintWidget.f0 > 0) {
                    skip = true;
                }
            }
            // The returned change flag is not used in this pass.
            if (!skip) measureWidget(callback, constraintWidget, MeasureParams.MODE_NONE);
        }
        callback.finishPass();
    }


    /**
     * Puts the container back to its starting size, then runs b2(pass) and w1() on the field
     * container. K() and J() are read before e1(0) and d1(0), and they are passed back to e1 and
     * d1 after o1 and P0, so those two values end as they began.
     */
    private void debugPass(a1.f_2 container, String step, int pass, int startWidth, int startHeight) {
        int width = container.K();
        int height = container.J();

        container.e1(0);
        container.d1(0);
        container.o1(startWidth);
        container.P0(startHeight);
        container.e1(width);
        container.d1(height);
        this.container.b2(pass);
        this.container.w1();
    }


    /**
     * Measure the constraints of its descendants
     *
     * @param optimizationLevel the optimization flags in use
     */
    public long measure(a1.f_2 container, int optimizationLevel, int paddingX, int paddingY,
            int widthMode, int widthSize, int heightMode, int heightSize,
            int lastMeasureWidth, int lastMeasureHeight) {

        // startWidth and startHeight are Y() and z() before measure changes anything; every
        // debugPass call returns the container to them.
        MeasureCallback callback = container.M1();
        int childCount = container.V0.size();

        int startWidth = container.Y();
        int startHeight = container.z();

        // optimize and hasRatios come from k_2.b with 128 and 64; if either is true, the children
        // are checked below before any direct sizing is tried.
        boolean optimize  = a1.k_2.b(optimizationLevel, 128);
        boolean hasRatios = a1.k_2.b(optimizationLevel, 64);
        boolean ratioOptimize  = optimize || hasRatios;

        if (ratioOptimize) {
            for (int i = 0; i < childCount; i++) {
                a1.e_2 widget = container.V0.get(i);
                a1.e_2.b_2 horizontalBehavior =
                        widget.C();
                a1.e_2.b_2 verticalBehavior =
                        widget.V();
                boolean heightKnown =
                        horizontalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT;
                boolean widthKnown =
                        verticalBehavior == a1.e_2.b_2.MATCH_CONSTRAINT;
                boolean ratioKnown = heightKnown && widthKnown && widget.x() > 0;
                if (widget.k0() && ratioKnown || widget.m0() && ratioKnown
                        || widget instanceof a1.m_2 || widget.k0() || widget.m0()) {
                    // any such child disables the direct measurement
                    ratioOptimize = false;
                    break;
                }
            }
        }
        if (ratioOptimize) {
            boolean linearSystemFlag = X0.d_2.r;
        }

        // Direct sizing also needs both modes EXACTLY or optimize. For example, only hasRatios
        // with width EXACTLY and height AT_MOST gives false, so every child is measured.
        boolean optimizeDimensions = ratioOptimize
                && (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY || optimize);
        boolean allSolved = false;
        int computations = 0;
        // Setting the container's dimension
        if (optimizeDimensions) {
            // Exact sizes are capped by I() and H(); for example, I() 500 with widthSize 720 gives
            // w 500. Q1() runs only when a size actually changes.
            int w = Math.min(container.I(), widthSize);
            int h = Math.min(container.H(), heightSize);
            if (widthMode == MeasureSpec.EXACTLY) {
                if (container.Y() != w) {
                    container.o1(w);
                    container.Q1();
                }
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                if (container.z() != h) {
                    container.P0(h);
                    container.Q1();
                }
            }
            // computations counts the solved axes. It is 2 when both modes are EXACTLY and J1 is
            // used; otherwise K1 runs plus one L1 per EXACTLY axis, which gives at most 1.
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                allSolved = container.J1(optimize);
                computations = 2;
            } else {
                allSolved = container.K1(optimize);
                if (widthMode == MeasureSpec.EXACTLY) {
                    allSolved &= container.L1(optimize, 0);
                    computations++;
                }
                if (heightMode == MeasureSpec.EXACTLY) {
                    allSolved &= container.L1(optimize, 1);
                    computations++;
                }
            }
            // t1 is told which axes were EXACTLY, and it is called only when every solve call
            // returned true.
            if (allSolved) {
                container.t1(widthMode == MeasureSpec.EXACTLY,
                        heightMode == MeasureSpec.EXACTLY);
            }
        }

        // Only a full solve of both axes returns early. For example, width EXACTLY alone gives
        // computations 1, so the passes below still run.
        if (allSolved && computations == 2) {
            return 0;
        }
        // N1() is saved here and handed back to a2 at the end.
        int startLayoutWrapSize = container.N1();
        if (childCount > 0) {
            measureWidgets(container);
        }
        // Runs even with no children; the list is then empty and the loops below are skipped.
        collectMatchConstraints(container);
        int matchConstraintsCount = matchConstraintWidgets.size();
        if (childCount > 0) {
            debugPass(container, "First pass", 0, startWidth, startHeight);
        }

        if (matchConstraintsCount > 0) {
            a1.e_2.b_2 containerHorizontalBehavior = container.C();
            a1.e_2.b_2 containerVerticalBehavior = container.V();
            boolean containerWrapWidth =
                    containerHorizontalBehavior == a1.e_2.b_2.WRAP_CONTENT;
            boolean containerWrapHeight =
                    containerVerticalBehavior == a1.e_2.b_2.WRAP_CONTENT;
            // maxWidth and maxHeight start at the larger of the container's Y()/z() and the
            // field's K()/J(). They grow only for a WRAP_CONTENT axis, when a resized widget's O()
            // or t() passes them. For example, maxWidth 300, O() 320 and q(RIGHT).f() 8 give 328.
            int maxWidth = Math.max(container.Y(), this.container.K());
            int maxHeight = Math.max(container.z(), this.container.J());
            boolean needSolverPass = false;
            for (int i = 0; i < matchConstraintsCount; i++) {
                a1.e_2 widget = matchConstraintWidgets.get(i);
                // These are measured in MODE_MEASURE, and a true J1() on them also forces a solver
                // pass.
                if (widget instanceof a1.m_2) {
                    // these widgets are measured before the other ones
                    int preWidth = widget.Y();
                    int preHeight = widget.z();
                    needSolverPass |= measureWidget(callback, widget, MeasureParams.MODE_MEASURE);
                    int measuredWidth = widget.Y();
                    int measuredHeight = widget.z();
                    if (measuredWidth != preWidth) {
                        widget.o1(measuredWidth);
                        if (containerWrapWidth && widget.O() > maxWidth) {
                            maxWidth = Math.max(maxWidth,
                                    widget.O() + widget.q(a1.d_2.b_2.RIGHT).f());
                        }
                        needSolverPass = true;
                    }
                    if (measuredHeight != preHeight) {
                        widget.P0(measuredHeight);
                        if (containerWrapHeight && widget.t() > maxHeight) {
                            maxHeight = Math.max(maxHeight,
                                    widget.t() + widget.q(a1.d_2.b_2.BOTTOM).f());
                        }
                        needSolverPass = true;
                    }
                    needSolverPass |= ((a1.m_2) widget).J1();
                }
            }

            // at most two passes, stopping early once nothing changed
            int numPasses = 2;
            // Pass 0 measures in MODE_MEASURE and pass 1 in MODE_RESIZE; after a pass that found
            // changes, debugPass runs with the number j + 1.
            for (int j = 0; j < numPasses; j++) {
                for (int i = 0; i < matchConstraintsCount; i++) {
                    a1.e_2 widget = matchConstraintWidgets.get(i);
                    // Between this test and the checks below, these widgets are left out: i_2, h_2
                    // and m_2 widgets, widgets whose X() is 8, and, with optimizeDimensions,
                    // widgets whose e.e.j and f.e.j are both true.
                    if (!(widget instanceof a1.i_2) || widget instanceof a1.m_2) {
                        if (widget instanceof a1.h_2) {
                            continue;
                        }
                        if (widget.X() == 8) {
                            continue;
                        }
                        if (optimizeDimensions && widget.e.e.j && widget.f.e.j) {
                            continue;
                        }
                        if (widget instanceof a1.m_2) {
                            // We measured them earlier
                            continue;
                        }
                        int preWidth = widget.Y();
                        int preHeight = widget.z();
                        int preBaseline = widget.r();
                        needSolverPass |= measureWidget(callback, widget,
                                j == 1 ? MeasureParams.MODE_RESIZE : MeasureParams.MODE_MEASURE);
                        int measuredWidth = widget.Y();
                        int measuredHeight = widget.z();
                        if (measuredWidth != preWidth) {
                            widget.o1(measuredWidth);
                            if (containerWrapWidth && widget.O() > maxWidth) {
                                maxWidth = Math.max(maxWidth,
                                        widget.O() + widget.q(a1.d_2.b_2.RIGHT).f());
                            }
                            needSolverPass = true;
                        }
                        if (measuredHeight != preHeight) {
                            widget.P0(measuredHeight);
                            if (containerWrapHeight && widget.t() > maxHeight) {
                                maxHeight = Math.max(maxHeight,
                                        widget.t() + widget.q(a1.d_2.b_2.BOTTOM).f());
                            }
                            needSolverPass = true;
                        }
                        // The baseline is compared only when b0() is true; a baseline change alone
                        // then forces another pass.
                        if (widget.b0()) {
                            int measuredBaseline = widget.r();
                            if (preBaseline != measuredBaseline) {
                                needSolverPass = true;
                            }
                        }
                    }
                }
                if (!needSolverPass) {
                    break;
                }
                debugPass(container, "intermediate pass", j + 1, startWidth, startHeight);
                // Reset so that the debugPass after pass 1 runs only if pass 1 itself found
                // changes.
                needSolverPass = false;
            }

        }
        // Hands back the N1() value saved before the passes; this happens on every path that gets
        // past the early return.
        container.a2(startLayoutWrapSize);
        return 0;
    }


    /**
     * Rebuilds matchConstraintWidgets, in child order, from every child with MATCH_CONSTRAINT on
     * C() or V(), then calls Q1() on the container. An empty container leaves the list empty.
     */
    public void collectMatchConstraints(a1.f_2 container) {
        matchConstraintWidgets.clear();
        int childCount = container.V0.size();
        for (int i = 0; i < childCount; i++) {
            a1.e_2 widget = container.V0.get(i);
            if (widget.C() == a1.e_2.b_2.MATCH_CONSTRAINT
                    || widget.V() == a1.e_2.b_2.MATCH_CONSTRAINT) {
                matchConstraintWidgets.add(widget);
            }
        }
        container.Q1();
    }
}
