package com.zalririx.sdk.internal;

import android.content.Context;
import android.os.Handler;

import k6.e_2;
import k6.f_2;
import l6.a_2;

/**
 * The context is read from its supplier on each get() and handed to provideMainHandler.
 */
public final class HandlerProviderFactory implements f_2 {
  private final AndroidModule androidModule;

  private final a_2 contextSupplier;

  public HandlerProviderFactory(AndroidModule androidModule, a_2 contextSupplier) {
    this.androidModule = androidModule;
    this.contextSupplier = contextSupplier;
  }

  @Override
  public Handler get() {
    return provide(androidModule, (Context) contextSupplier.get());
  }

  public static Handler provide(AndroidModule androidModule, Context context) {
    return e_2.c(androidModule.provideMainHandler(context));
  }

  public static HandlerProviderFactory create(AndroidModule androidModule,
      a_2 contextSupplier) {
    return new HandlerProviderFactory(androidModule, contextSupplier);
  }
}
