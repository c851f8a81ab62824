/*
 * Immutable pair of doubles whose toString prints "(x,y)" using %f.
 */
package com.zalririx.sdk.internal

class Coordinate2(val x: Double, val y: Double) {
    override fun toString(): String = String.format("(%f,%f)", x, y)
}
