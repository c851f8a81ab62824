package com.zalririx.sdk.internal;

import android.content.Context;

import androidx.work.G_2;

import k6.e_2;
import k6.f_2;
import l6.a_2;

/**
 * The context is read from its supplier on each get() and handed to provideWorkManager on
 * AndroidModule.
 */
public final class WorkManagerProviderFactory implements f_2 {
  private final AndroidModule androidModule;

  private final a_2 contextSupplier;

  public WorkManagerProviderFactory(AndroidModule androidModule, a_2 contextSupplier) {
    this.androidModule = androidModule;
    this.contextSupplier = contextSupplier;
  }

  @Override
  public G_2 get() {
    return provide(androidModule, (Context) contextSupplier.get());
  }

  public static G_2 provide(AndroidModule androidModule, Context context) {
    return e_2.c(androidModule.provideWorkManager(context));
  }

  public static WorkManagerProviderFactory create(AndroidModule androidModule,
      a_2 contextSupplier) {
    return new WorkManagerProviderFactory(androidModule, contextSupplier);
  }
}
