/*
 * Supplies the ZalririxDatabase. get fetches a SqlDriver from its Provider and passes it to
 * DatabaseFactory.createDatabase, and checkNotNullFromProvides throws if the database is null. The
 * static create and provideService mirror the other Dagger factories.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientServiceProvider implements Factory<ZalririxDatabase> {
  private final DatabaseFactory databaseFactory;

  /**
   * Queried once per get, so each database is built over whatever driver this Provider returns at
   * that moment.
   */
  private final Provider<com.squareup.sqldelight.db.SqlDriver> sqlDriverProvider;

  public ClientServiceProvider(DatabaseFactory databaseFactory,
      Provider<com.squareup.sqldelight.db.SqlDriver> sqlDriverProvider) {
    this.databaseFactory = databaseFactory;
    this.sqlDriverProvider = sqlDriverProvider;
  }

  @Override
  public ZalririxDatabase get() {
    return provideService(databaseFactory, sqlDriverProvider.get());
  }

  public static ClientServiceProvider create(DatabaseFactory databaseFactory,
      Provider<com.squareup.sqldelight.db.SqlDriver> sqlDriverProvider) {
    return new ClientServiceProvider(databaseFactory, sqlDriverProvider);
  }

  public static ZalririxDatabase provideService(DatabaseFactory databaseFactory,
      com.squareup.sqldelight.db.SqlDriver sqlDriver) {
    return Preconditions.checkNotNullFromProvides(databaseFactory.createDatabase(sqlDriver));
  }
}
