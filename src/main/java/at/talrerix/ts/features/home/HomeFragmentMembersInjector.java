package at.talrerix.ts.features.home;

import Y5.a_2;

import app.config.AuthenticatedRequestFactory;
import app.config.TimeProvider;

import labels.LabelStore;

import errors.ErrorHandler;

import settings.AppSettings;

import app.ui.Navigator;

/**
 * Each method writes one field as given, with no null check; the fields are independent, so the
 * calls can run in any order.
 */
public final class HomeFragmentMembersInjector implements a_2<HomeFragment> {
  public static void injectSettings(HomeFragment instance, AppSettings settings) {
    instance.settings = settings;
  }

  public static void injectRepository(HomeFragment instance, ErrorHandler repository) {
    instance.repository = repository;
  }

  public static void injectDataSource(HomeFragment instance,
      AuthenticatedRequestFactory dataSource) {
    instance.dataSource = dataSource;
  }

  public static void injectFactory(HomeFragment instance, LabelStore factory) {
    instance.factory = factory;
  }

  public static void injectNavigator(HomeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectHelper(HomeFragment instance, TimeProvider helper) {
    instance.helper = helper;
  }
}
