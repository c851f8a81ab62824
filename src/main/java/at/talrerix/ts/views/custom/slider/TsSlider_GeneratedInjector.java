/*
 * Entry point that HiltTsSlider casts its generated component to when it injects a TsSlider.
 */
package at.talrerix.ts.views.custom.slider;

public interface TsSlider_GeneratedInjector {
  void injectTsSlider(TsSlider tsSlider);
}
