package at.talrerix.ticketing;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.g0_2;

public abstract class BaseActivity extends androidx.appcompat.app.c_2 implements j6.b_2 {

  
  private g6.h_2 activityRetainedHolder;
  private volatile g6.a_2 activityComponentManager;
  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The callback runs injectActivity when the context becomes available, which is before onCreate.
   */
  private void registerInjectionCallback() {
    Q(new f.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
      if (getApplication() instanceof j6.b_2) {
        {
          // This is skipped when the application does not implement j6.b_2. activityRetainedHolder
          // then stays null.
          this.activityRetainedHolder = getActivityComponent().b();;
          if (this.activityRetainedHolder.b()) this.activityRetainedHolder.c(m());
        }
      }
  }

  public final g6.a_2 getActivityComponent() {
    // Double-checked locking on a volatile field creates the manager at most once, even with
    // concurrent callers.
    if (this.activityComponentManager == null) {
      synchronized (this.componentLock) {
        if (this.activityComponentManager == null) {
          this.activityComponentManager = createActivityComponentManager();
        }
      }
    }
    return this.activityComponentManager;
  }

  protected g6.a_2 createActivityComponentManager() {
    return new g6.a_2(this);
  }

  // Injects this activity once, when its context becomes available.
  protected void injectActivity() {
    // Injection happens only once per activity instance.
    if (injected) {
      return;
    }
    injected = true;
    ((MainActivityInjector) generatedComponent()).inject((MainActivity) j6.d_2.a(this));
  }

  @Override
  public g0_2.c_2 l() { return f6.a_2.a(this, super.l()); }

  BaseActivity() {
    super();
    // Registering in the constructor means the callback exists before the context becomes
    // available.
    registerInjectionCallback();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponent().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle bundle) {
     super.onCreate(bundle);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded skipped the assignment.
    if (this.activityRetainedHolder != null) {
      this.activityRetainedHolder.a();
    }
  }
}
