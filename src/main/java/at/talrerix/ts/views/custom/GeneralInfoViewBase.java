package at.talrerix.ts.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import g6.i_2;
import j6.d_2;

/**
 * Each constructor calls inject() right after super(), so the subclass constructor bodies already
 * see the injected fields.
 */
public abstract class GeneralInfoViewBase extends ConstraintLayout implements j6.b_2 {

  private i_2 componentManager;

  // No initializer, so a value set while the super constructor runs is not reset.
  private boolean injected;

  /**
   * Returns the component manager of this view, creating it on first use.
   */
  public final i_2 getComponentManager() {
    // No lock here. The first call normally comes from inject() on the constructing thread.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  // Override this method for custom component managers.
  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    // The flag is set first, so a call made during the super constructor and the later explicit
    // call inject only once.
    if (!injected) {
      injected = true;
      ((GeneralInfoViewInjector) generatedComponent()).inject(((GeneralInfoView) d_2.a(this)));
    }
  }

  GeneralInfoViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
	}

  GeneralInfoViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    // Injects exactly as the two-argument constructor does.
    super(context, attrs, defStyleAttr);
    inject();
	}

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
