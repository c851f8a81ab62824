/*
 * Immutable pair of doubles with value equality and a squared-magnitude helper.
 */
package com.zalririx.sdk.internal;

public final class ComplexNumber {
    private final double real;
    private final double imag;

    public ComplexNumber(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }

    public final double getReal() {
        return this.real;
    }

    /** Squared magnitude: real² + imag². */
    public final double norm() {
        return SpectrumStatsKt.square(this.real) + SpectrumStatsKt.square(this.imag);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Double.compare rather than == makes NaN equal NaN and keeps 0.0 apart from -0.0, which
        // matches how Double.hashCode treats them, so equals and hashCode stay consistent.
        if (!(other instanceof ComplexNumber) || Double.compare(this.real, ((ComplexNumber) other).real) != 0) {
            return false;
        }
        return Double.compare(this.imag, ((ComplexNumber) other).imag) == 0;
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the real part's hash plus the imaginary part's hash, so swapping the
        // two parts usually changes it.
        return Double.hashCode(this.imag) + (Double.hashCode(this.real) * 31);
    }

    @Override
    public String toString() {
        return "Complex(real=" + this.real + ", imag=" + this.imag + ")";
    }
}
