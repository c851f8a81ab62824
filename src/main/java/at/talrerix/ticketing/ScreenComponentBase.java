package at.talrerix.ticketing;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

// Library entry points implemented by the generated component.
public abstract class ScreenComponentBase implements ViewWithFragmentComponent,
    GeneratedComponent {
}
