/*
 * Defines one small immutable wrapper type for each kind of measure, all nested in the
 * LinacMeasure interface and all built to the same pattern. Each wrapper keeps one float. Code
 * outside the interface creates one only through the static box factory, and reads the value back
 * through either getValue or unbox. getName returns a fixed string made of "linac" plus the type's
 * simple name. Equality, hashing and text go through static *Impl helpers that take the raw float,
 * so the same logic can run on an unboxed value without an instance. Two wrappers are equal only
 * when they are the same nested type and their floats match under Float.compare.
 */
package com.zalririx.sdk.internal;

/** A named measure holding a single float value. */
public interface LinacMeasure {

    /**
     * The implementations here return the stored float as it was given, with no range check, so
     * NaN, infinities and negative numbers pass through.
     */
    float getValue();

    /**
     * Every implementation returns a constant tied to its type and never derived from the value,
     * so two instances of one type always report the same name.
     */
    String getName();

    /**
     * As a member of an interface this class is implicitly public and static. Because it is final
     * and its constructor is private, code outside LinacMeasure can only get an instance from box.
     */
    final class PeakHeight0 implements LinacMeasure {

        /**
         * Set once in the constructor. Because the field is final, equals and hashCode give stable
         * answers while an instance sits in a hash set or serves as a map key.
         */
        private final float value;

        /**
         * Reads the same field as getValue, so both accessors always return the same float for a
         * given instance.
         */
        public final float unbox() {
            return value;
        }

        /**
         * Allocates a new instance on each call with no caching. For example, box(1f) == box(1f)
         * is false by reference, while equals between them is true.
         */
        public static final LinacMeasure.PeakHeight0 box(final float value) {
            return new LinacMeasure.PeakHeight0(value);
        }

        /**
         * Compares a raw float with any object. The instanceof test also rejects null and every
         * other nested measure type, so a PeakHeight0 and a PeakHeight1 both holding 1.0f are not
         * equal.
         */
        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakHeight0)) {
                return false;
            }
            // Float.compare, unlike ==, treats NaN as equal to NaN and separates 0.0f from -0.0f.
            // This matches Float.hashCode, so equal objects also hash alike.
            return Float.compare(value, ((LinacMeasure.PeakHeight0) other).unbox()) == 0;
        }

        private PeakHeight0(final float value) {
            this.value = value;
        }

        /**
         * Returns its argument unchanged. No value is validated or normalised before it is stored,
         * so box(x).unbox() gives back exactly x.
         */
        public static float constructorImpl(final float value) {
            return value;
        }

        /**
         * Ignores the value. It returns the same literal as getName, but the two literals are
         * written separately, so renaming the measure means changing both.
         */
        public static String getNameImpl(final float value) {
            return "linacPeakHeight0";
        }

        /**
         * Float.hashCode hashes the float's bit pattern; for example, 1.0f gives 1065353216
         * (0x3F800000). The hash does not depend on the type, so different measure types holding
         * equal values share a hash code while still comparing unequal.
         */
        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        /**
         * String concatenation formats the float as Float.toString does. So 2.5f yields
         * "PeakHeight0(value=2.5)" and 1f yields "PeakHeight0(value=1.0)". The prefix is the bare
         * simple name, without the "linac" that getName adds.
         */
        public static String toStringImpl(final float value) {
            return "PeakHeight0(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            // Passes the stored field to the static helper, so the instance form and the static
            // form of equality cannot disagree.
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakHeight0";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same shape as PeakHeight0 but with its own name constants. A PeakHeight1 never equals a
     * PeakHeight0 holding the same value, because equalsImpl checks for this exact class.
     */
    final class PeakHeight1 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakHeight1 box(final float value) {
            return new LinacMeasure.PeakHeight1(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakHeight1)) {
                return false;
            }
            // With NaN on both sides Float.compare returns 0. So
            // box(Float.NaN).equals(box(Float.NaN)) is true, even though Float.NaN == Float.NaN is
            // false.
            return Float.compare(value, ((LinacMeasure.PeakHeight1) other).unbox()) == 0;
        }

        private PeakHeight1(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakHeight1";
        }

        public static int hashCodeImpl(final float value) {
            // Float.hashCode maps every NaN bit pattern to one canonical value, so NaN instances
            // that compare equal also hash alike.
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            return "PeakHeight1(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            // Returns "linacPeakHeight1" for every instance, whatever value it holds.
            return "linacPeakHeight1";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Mirrors the other PeakHeight types, with the trailing 2 carried into both the name string
     * and the class that equality checks for.
     */
    final class PeakHeight2 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakHeight2 box(final float value) {
            return new LinacMeasure.PeakHeight2(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakHeight2)) {
                return false;
            }
            // Here -0.0f and 0.0f differ: Float.compare(-0.0f, 0.0f) is negative, so box(-0.0f)
            // and box(0.0f) are unequal. Their hash codes differ as well, Integer.MIN_VALUE
            // against 0.
            return Float.compare(value, ((LinacMeasure.PeakHeight2) other).unbox()) == 0;
        }

        private PeakHeight2(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakHeight2";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // The sign of zero survives formatting, so box(-0.0f) prints as
            // "PeakHeight2(value=-0.0)".
            return "PeakHeight2(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakHeight2";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern. Its name constant is "linacPeakHeight3", and its text prefix is
     * "PeakHeight3".
     */
    final class PeakHeight3 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        /**
         * Stores infinities as given. For example, box(Float.POSITIVE_INFINITY).getValue() returns
         * positive infinity.
         */
        public static final LinacMeasure.PeakHeight3 box(final float value) {
            return new LinacMeasure.PeakHeight3(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakHeight3)) {
                return false;
            }
            // Float.compare returns 0 for two positive infinities, so two instances holding
            // Float.POSITIVE_INFINITY are equal. Positive and negative infinity are not.
            return Float.compare(value, ((LinacMeasure.PeakHeight3) other).unbox()) == 0;
        }

        private PeakHeight3(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakHeight3";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // An infinite value prints as "PeakHeight3(value=Infinity)" or
            // "PeakHeight3(value=-Infinity)", following Float.toString.
            return "PeakHeight3(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakHeight3";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Another PeakHeight variant that follows the same equality, hashing and naming rules. Only
     * its class and its name literals set it apart.
     */
    final class PeakHeight4 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        /**
         * Large values are kept exactly as floats. For example, box(1.0E10f) stores 1.0E10f, which
         * a float can represent exactly.
         */
        public static final LinacMeasure.PeakHeight4 box(final float value) {
            return new LinacMeasure.PeakHeight4(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakHeight4)) {
                return false;
            }
            return Float.compare(value, ((LinacMeasure.PeakHeight4) other).unbox()) == 0;
        }

        private PeakHeight4(final float value) {
            // Private, so only code inside LinacMeasure can call it directly. Other code builds
            // instances through box.
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakHeight4";
        }

        public static int hashCodeImpl(final float value) {
            // Equal stored floats always yield equal hashes across instances of this type. For
            // example, two box(3.0f) calls both hash to Float.hashCode(3.0f).
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // Float.toString switches to scientific notation at large magnitudes, so box(1.0E10f)
            // prints as "PeakHeight4(value=1.0E10)".
            return "PeakHeight4(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakHeight4";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * The last of the six PeakHeight types; its index 5 appears in both its name and its text
     * prefix.
     */
    final class PeakHeight5 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakHeight5 box(final float value) {
            return new LinacMeasure.PeakHeight5(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            // A null argument fails the instanceof test, so equalsImpl returns false rather than
            // throwing.
            if (!(other instanceof LinacMeasure.PeakHeight5)) {
                return false;
            }
            return Float.compare(value, ((LinacMeasure.PeakHeight5) other).unbox()) == 0;
        }

        private PeakHeight5(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakHeight5";
        }

        public static int hashCodeImpl(final float value) {
            // The hash depends only on the float's bits, so PeakHeight5.hashCodeImpl(v) equals
            // PeakHeight0.hashCodeImpl(v) for every v.
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            return "PeakHeight5(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakHeight5";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * The first of six PeakFreq types that repeat the PeakHeight pattern. The index is part of
     * both the name string and the class equality checks for, so PeakFreq0 and PeakFreq1 stay
     * distinct.
     */
    final class PeakFreq0 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakFreq0 box(final float value) {
            return new LinacMeasure.PeakFreq0(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakFreq0)) {
                return false;
            }
            // The comparison is exact, with no tolerance, so two values that differ only in their
            // last bit are unequal.
            return Float.compare(value, ((LinacMeasure.PeakFreq0) other).unbox()) == 0;
        }

        private PeakFreq0(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakFreq0";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            return "PeakFreq0(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            // Returns "linacPeakFreq0"; it does not share the literal of any PeakHeight type.
            return "linacPeakFreq0";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, with "linacPeakFreq1" as its name and "PeakFreq1" as its text prefix.
     */
    final class PeakFreq1 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        /**
         * No sharing between calls: each box returns a separate object, and equality between them
         * rests on equals, not identity.
         */
        public static final LinacMeasure.PeakFreq1 box(final float value) {
            return new LinacMeasure.PeakFreq1(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakFreq1)) {
                return false;
            }
            return Float.compare(value, ((LinacMeasure.PeakFreq1) other).unbox()) == 0;
        }

        private PeakFreq1(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakFreq1";
        }

        public static int hashCodeImpl(final float value) {
            // Because hashCodeImpl is static and takes the raw float, a caller holding only an
            // unboxed value gets the same hash an instance would report.
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            return "PeakFreq1(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            // Constant name, unaffected by the value. For example, box(0f) and box(99f) both
            // report "linacPeakFreq1".
            return "linacPeakFreq1";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacPeakFreq2", with equality limited to this exact class.
     */
    final class PeakFreq2 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakFreq2 box(final float value) {
            return new LinacMeasure.PeakFreq2(value);
        }

        /**
         * This helper accepts any Object, so equals can forward its argument here without a cast.
         */
        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakFreq2)) {
                return false;
            }
            return Float.compare(value, ((LinacMeasure.PeakFreq2) other).unbox()) == 0;
        }

        private PeakFreq2(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakFreq2";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(0.5f) prints as "PeakFreq2(value=0.5)". The text always has the
            // form simple name, "(value=", float, ")".
            return "PeakFreq2(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakFreq2";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacPeakFreq3".
     */
    final class PeakFreq3 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakFreq3 box(final float value) {
            return new LinacMeasure.PeakFreq3(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakFreq3)) {
                return false;
            }
            return Float.compare(value, ((LinacMeasure.PeakFreq3) other).unbox()) == 0;
        }

        private PeakFreq3(final float value) {
            this.value = value;
        }

        /**
         * Identity on the float, so the value box stores equals the argument bit for bit, NaN
         * payloads aside.
         */
        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakFreq3";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(42f) prints as "PeakFreq3(value=42.0)", since Float.toString always
            // shows at least one digit after the point.
            return "PeakFreq3(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakFreq3";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacPeakFreq4".
     */
    final class PeakFreq4 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakFreq4 box(final float value) {
            return new LinacMeasure.PeakFreq4(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakFreq4)) {
                return false;
            }
            // Float.compare orders NaN above every other value, so NaN compared with any number is
            // nonzero and such instances are unequal.
            return Float.compare(value, ((LinacMeasure.PeakFreq4) other).unbox()) == 0;
        }

        private PeakFreq4(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakFreq4";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            return "PeakFreq4(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            // Matches getNameImpl's literal "linacPeakFreq4"; the two must be kept in step by
            // hand.
            return "linacPeakFreq4";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * The last of the PeakFreq types, named "linacPeakFreq5".
     */
    final class PeakFreq5 implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakFreq5 box(final float value) {
            return new LinacMeasure.PeakFreq5(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakFreq5)) {
                return false;
            }
            // The cast after the instanceof test cannot fail, so unbox is always called on a
            // PeakFreq5.
            return Float.compare(value, ((LinacMeasure.PeakFreq5) other).unbox()) == 0;
        }

        private PeakFreq5(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakFreq5";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(-3.25f) prints as "PeakFreq5(value=-3.25)", with the sign kept in
            // the text.
            return "PeakFreq5(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakFreq5";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacMeanFreq"; it has no index suffix, unlike the Peak types.
     */
    final class MeanFreq implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.MeanFreq box(final float value) {
            return new LinacMeasure.MeanFreq(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.MeanFreq)) {
                return false;
            }
            return Float.compare(value, ((LinacMeasure.MeanFreq) other).unbox()) == 0;
        }

        private MeanFreq(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            // "linacMeanFreq" and "linacMean" are distinct strings, so MeanFreq and Mean cannot
            // share a name.
            return "linacMeanFreq";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            return "MeanFreq(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            // The name returned for every instance, independent of the value held.
            return "linacMeanFreq";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacMedianFreq".
     */
    final class MedianFreq implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.MedianFreq box(final float value) {
            return new LinacMeasure.MedianFreq(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.MedianFreq)) {
                return false;
            }
            // Equality needs a MedianFreq on the other side. A MeanFreq holding the same value is
            // rejected by the instanceof test.
            return Float.compare(value, ((LinacMeasure.MedianFreq) other).unbox()) == 0;
        }

        private MedianFreq(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacMedianFreq";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(1.5f) prints as "MedianFreq(value=1.5)".
            return "MedianFreq(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacMedianFreq";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacMean". Its simple name is a prefix of MeanFreq's, but the
     * two classes never compare equal.
     */
    final class Mean implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.Mean box(final float value) {
            return new LinacMeasure.Mean(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.Mean)) {
                return false;
            }
            return Float.compare(value, ((LinacMeasure.Mean) other).unbox()) == 0;
        }

        private Mean(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            // Value ignored; always "linacMean".
            return "linacMean";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(0f) prints as "Mean(value=0.0)", while box(-0f) prints as
            // "Mean(value=-0.0)".
            return "Mean(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacMean";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacStd". Nothing here restricts the value to be non-negative.
     */
    final class Std implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.Std box(final float value) {
            return new LinacMeasure.Std(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.Std)) {
                return false;
            }
            // A negative value compares like any other, so box(-1f) equals another box(-1f) and
            // differs from box(1f).
            return Float.compare(value, ((LinacMeasure.Std) other).unbox()) == 0;
        }

        private Std(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacStd";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(0.125f) prints as "Std(value=0.125)".
            return "Std(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacStd";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacRms"; the value is stored without any check on its sign.
     */
    final class Rms implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.Rms box(final float value) {
            return new LinacMeasure.Rms(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.Rms)) {
                return false;
            }
            // Two Rms instances are equal exactly when Float.compare of their floats returns 0.
            return Float.compare(value, ((LinacMeasure.Rms) other).unbox()) == 0;
        }

        private Rms(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacRms";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(2f) prints as "Rms(value=2.0)".
            return "Rms(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacRms";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacPeakValue". It is separate from the indexed PeakHeight and
     * PeakFreq types.
     */
    final class PeakValue implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.PeakValue box(final float value) {
            return new LinacMeasure.PeakValue(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.PeakValue)) {
                return false;
            }
            // A PeakValue and a PeakHeight0 holding the same float are unequal, because only
            // PeakValue passes the instanceof test.
            return Float.compare(value, ((LinacMeasure.PeakValue) other).unbox()) == 0;
        }

        private PeakValue(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacPeakValue";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(7.5f) prints as "PeakValue(value=7.5)".
            return "PeakValue(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacPeakValue";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacImpulseFactor".
     */
    final class ImpulseFactor implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.ImpulseFactor box(final float value) {
            return new LinacMeasure.ImpulseFactor(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.ImpulseFactor)) {
                return false;
            }
            // There is no tolerance for rounding, so values computed by different arithmetic paths
            // may compare unequal even when they print alike.
            return Float.compare(value, ((LinacMeasure.ImpulseFactor) other).unbox()) == 0;
        }

        private ImpulseFactor(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacImpulseFactor";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(1.25f) prints as "ImpulseFactor(value=1.25)".
            return "ImpulseFactor(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacImpulseFactor";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacClearanceFactor".
     */
    final class ClearanceFactor implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.ClearanceFactor box(final float value) {
            return new LinacMeasure.ClearanceFactor(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.ClearanceFactor)) {
                return false;
            }
            // Equality and hashCode stay consistent: whenever this returns true, both objects hash
            // to Float.hashCode of the shared value.
            return Float.compare(value, ((LinacMeasure.ClearanceFactor) other).unbox()) == 0;
        }

        private ClearanceFactor(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacClearanceFactor";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(3f) prints as "ClearanceFactor(value=3.0)".
            return "ClearanceFactor(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacClearanceFactor";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * Same wrapper pattern, named "linacShapeFactor".
     */
    final class ShapeFactor implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.ShapeFactor box(final float value) {
            return new LinacMeasure.ShapeFactor(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.ShapeFactor)) {
                return false;
            }
            // Because of the exact-class check, only ShapeFactor instances can be equal to one
            // another here.
            return Float.compare(value, ((LinacMeasure.ShapeFactor) other).unbox()) == 0;
        }

        private ShapeFactor(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacShapeFactor";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(Float.NaN) prints as "ShapeFactor(value=NaN)".
            return "ShapeFactor(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacShapeFactor";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * The last nested type in this interface, named "linacCrestFactor", built like all the others.
     */
    final class CrestFactor implements LinacMeasure {

        private final float value;

        public final float unbox() {
            return value;
        }

        public static final LinacMeasure.CrestFactor box(final float value) {
            return new LinacMeasure.CrestFactor(value);
        }

        public static boolean equalsImpl(final float value, final Object other) {
            if (!(other instanceof LinacMeasure.CrestFactor)) {
                return false;
            }
            // As in every sibling, a null or foreign type yields false, and otherwise the floats
            // are compared with Float.compare.
            return Float.compare(value, ((LinacMeasure.CrestFactor) other).unbox()) == 0;
        }

        private CrestFactor(final float value) {
            this.value = value;
        }

        public static float constructorImpl(final float value) {
            return value;
        }

        public static String getNameImpl(final float value) {
            return "linacCrestFactor";
        }

        public static int hashCodeImpl(final float value) {
            return Float.hashCode(value);
        }

        public static String toStringImpl(final float value) {
            // For example, box(4f) prints as "CrestFactor(value=4.0)".
            return "CrestFactor(value=" + value + ")";
        }

        @Override
        public boolean equals(final Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public String getName() {
            return "linacCrestFactor";
        }

        @Override
        public float getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            // Delegates to the static helper, so the text of an instance matches what toStringImpl
            // gives for its float.
            return toStringImpl(value);
        }
    }
}
