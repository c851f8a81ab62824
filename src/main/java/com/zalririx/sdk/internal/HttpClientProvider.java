/*
 * Supplies a SqlDriver. Each get fetches a Context and calls DatabaseFactory.createSqlDriver, and
 * a null driver makes checkNotNullFromProvides throw. The static create and provideClient let
 * generated code build the factory or call the module step directly.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpClientProvider implements Factory<com.squareup.sqldelight.db.SqlDriver> {
  private final DatabaseFactory databaseFactory;

  private final Provider<Context> contextProvider;

  public HttpClientProvider(DatabaseFactory databaseFactory,
      Provider<Context> contextProvider) {
    this.databaseFactory = databaseFactory;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.squareup.sqldelight.db.SqlDriver get() {
    return provideClient(databaseFactory, contextProvider.get());
  }

  /**
   * ClientServiceProvider takes a SqlDriver of this type and passes it to createDatabase on the
   * same DatabaseFactory type.
   */
  public static com.squareup.sqldelight.db.SqlDriver provideClient(DatabaseFactory databaseFactory, Context context) {
    return Preconditions.checkNotNullFromProvides(databaseFactory.createSqlDriver(context));
  }

  public static HttpClientProvider create(DatabaseFactory databaseFactory,
      Provider<Context> contextProvider) {
    return new HttpClientProvider(databaseFactory, contextProvider);
  }
}
