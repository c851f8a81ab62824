/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.zalririx.sdk.internal;

public final class InternalMarkerS {}
