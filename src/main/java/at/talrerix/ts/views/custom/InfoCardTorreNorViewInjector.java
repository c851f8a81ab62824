package at.talrerix.ts.views.custom;

/**
 * Injection entry point that fills an InfoCardTorreNorView's declared dependencies.
 */
public interface InfoCardTorreNorViewInjector {
  void inject(InfoCardTorreNorView infoCardTorreNorView);
}
