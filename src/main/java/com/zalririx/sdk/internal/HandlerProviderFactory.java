/*
 * Dagger factory that builds an Android Handler for a Context through
 * AndroidModule.provideMainHandler. get takes a Context from the supplier on each call and passes
 * it to provide.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandlerProviderFactory implements Factory {
  private final AndroidModule androidModule;

  private final Provider contextSupplier;

  public HandlerProviderFactory(AndroidModule androidModule, Provider contextSupplier) {
    this.androidModule = androidModule;
    this.contextSupplier = contextSupplier;
  }

  @Override
  public Handler get() {
    // The raw supplier must yield a Context, or this cast throws ClassCastException.
    return provide(androidModule, (Context) contextSupplier.get());
  }

  public static Handler provide(AndroidModule androidModule, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns no Handler.
    return Preconditions.checkNotNullFromProvides(androidModule.provideMainHandler(context));
  }

  public static HandlerProviderFactory create(AndroidModule androidModule,
      Provider contextSupplier) {
    return new HandlerProviderFactory(androidModule, contextSupplier);
  }
}
