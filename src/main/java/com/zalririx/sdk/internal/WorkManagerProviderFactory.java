/*
 * Dagger factory that obtains a WorkManager for a Context through
 * AndroidModule.provideWorkManager. get takes the Context from the raw supplier on each call and
 * delegates to provide.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkManagerProviderFactory implements Factory {
  private final AndroidModule androidModule;

  private final Provider contextSupplier;

  public WorkManagerProviderFactory(AndroidModule androidModule, Provider contextSupplier) {
    this.androidModule = androidModule;
    this.contextSupplier = contextSupplier;
  }

  @Override
  public WorkManager get() {
    // The supplier must yield a Context, or this cast throws ClassCastException.
    return provide(androidModule, (Context) contextSupplier.get());
  }

  public static WorkManager provide(AndroidModule androidModule, Context context) {
    // A null WorkManager from the module makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(androidModule.provideWorkManager(context));
  }

  public static WorkManagerProviderFactory create(AndroidModule androidModule,
      Provider contextSupplier) {
    return new WorkManagerProviderFactory(androidModule, contextSupplier);
  }
}
