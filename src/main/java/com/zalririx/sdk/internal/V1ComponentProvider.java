/*
 * Stateless Dagger factory. Its single instance is created only when the holder class is first
 * used, and each get builds a new CompanionStore with no dependencies.
 */
package com.zalririx.sdk.internal;

public final class V1ComponentProvider implements dagger.internal.Factory {

  private static abstract class InstanceHolder {
    private static final V1ComponentProvider instance = new V1ComponentProvider();

    static V1ComponentProvider getInstance() {
      return instance;
    }
  }

  @Override
  public CompanionStore get() {
    return createInstance();
  }

  public static V1ComponentProvider getInstance() {
    return V1ComponentProvider.InstanceHolder.getInstance();
  }

  public static CompanionStore createInstance() {
    return new CompanionStore();
  }
}
