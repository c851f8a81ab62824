/*
 * Supplies CompanionMapper objects through Dagger's Factory interface; one shared provider hands
 * out a new mapper on every get call.
 */
package com.zalririx.sdk.internal;

public final class CompanionMapperProvider implements dagger.internal.Factory {

  /**
   * Holding INSTANCE here defers its creation until the first getInstance call, through JVM class
   * initialization.
   */
  private static abstract class SingletonHolder {
    private static final CompanionMapperProvider INSTANCE = new CompanionMapperProvider();
    static CompanionMapperProvider getInstance() {
      return INSTANCE;
    }
  }

  public static CompanionMapperProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static CompanionMapper createCompanionMapper() {
    return new CompanionMapper();
  }

  @Override
  public CompanionMapper get() {
    return createCompanionMapper();
  }
}
