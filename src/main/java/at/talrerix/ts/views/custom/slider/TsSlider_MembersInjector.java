/*
 * Fills the labels field of a TsSlider. injectMembers takes a value from the LabelStore provider
 * on each call and assigns it through injectSliderModel, which can also be called on its own with
 * a ready LabelStore.
 */
package at.talrerix.ts.views.custom.slider;

import dagger.MembersInjector;

import javax.inject.Provider;

import labels.LabelStore;

public final class TsSlider_MembersInjector implements MembersInjector<TsSlider> {
  private final Provider<LabelStore> labelsProvider;

  public TsSlider_MembersInjector(Provider<LabelStore> labelsProvider) {
    this.labelsProvider = labelsProvider;
  }

  @Override
  public void injectMembers(TsSlider instance) {
    injectSliderModel(instance, labelsProvider.get());
  }

  public static void injectSliderModel(TsSlider instance, LabelStore labels) {
    instance.labels = labels;
  }
}
