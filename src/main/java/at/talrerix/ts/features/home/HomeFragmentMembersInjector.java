/*
 * Fills six fields of a HomeFragment from six providers. injectMembers calls each provider once,
 * in a fixed order, and hands each value to a public static setter that assigns one field. Setter
 * and parameter names do not match the field names they write, so check the assignments before
 * renaming anything.
 */
package at.talrerix.ts.features.home;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.config.AuthenticatedRequestFactory;
import app.config.TimeProvider;

import labels.LabelStore;

import errors.ErrorHandler;

import review.ReviewHelper;

import app.ui.Navigator;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<LabelStore> factoryProvider;

  private final Provider<ErrorHandler> repositoryProvider;

  private final Provider<AuthenticatedRequestFactory> dataSourceProvider;

  private final Provider<TimeProvider> helperProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ReviewHelper> settingsProvider;

  public HomeFragmentMembersInjector(Provider<LabelStore> factoryProvider,
      Provider<ErrorHandler> repositoryProvider,
      Provider<AuthenticatedRequestFactory> dataSourceProvider,
      Provider<TimeProvider> helperProvider, Provider<Navigator> navigatorProvider,
      Provider<ReviewHelper> settingsProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Order is labels, errorHandler, glideUtils, serverTime, networkStateLiveData, appSettings; a
   * provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectFactory(instance, factoryProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
    injectHelper(instance, helperProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * The ReviewHelper goes into appSettings.
   */
  public static void injectSettings(HomeFragment instance, ReviewHelper settings) {
    instance.appSettings = settings;
  }

  /**
   * The ErrorHandler goes into errorHandler.
   */
  public static void injectRepository(HomeFragment instance, ErrorHandler repository) {
    instance.errorHandler = repository;
  }

  /**
   * The AuthenticatedRequestFactory is stored in glideUtils.
   */
  public static void injectDataSource(HomeFragment instance,
      AuthenticatedRequestFactory dataSource) {
    instance.glideUtils = dataSource;
  }

  public static void injectFactory(HomeFragment instance, LabelStore factory) {
    instance.labels = factory;
  }

  /**
   * The Navigator is stored in networkStateLiveData.
   */
  public static void injectNavigator(HomeFragment instance, Navigator navigator) {
    instance.networkStateLiveData = navigator;
  }

  /**
   * The TimeProvider goes into serverTime.
   */
  public static void injectHelper(HomeFragment instance, TimeProvider helper) {
    instance.serverTime = helper;
  }
}
