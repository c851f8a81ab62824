/*
 * Supplies LocationVerifier objects through Dagger's Factory interface; one shared provider
 * creates a new verifier on every get call.
 */
package com.zalririx.sdk.internal;

public final class LocationVerifierProvider implements dagger.internal.Factory {

  /**
   * The holder defers creating INSTANCE until getInstance is first called, relying on JVM class
   * initialization.
   */
  private static abstract class SingletonHolder {
    private static final LocationVerifierProvider INSTANCE = new LocationVerifierProvider();
    static LocationVerifierProvider getInstance() {
      return INSTANCE;
    }
  }

  public static LocationVerifierProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static LocationVerifier createLocationVerifier() {
    return new LocationVerifier();
  }

  @Override
  public LocationVerifier get() {
    return createLocationVerifier();
  }
}
