/*
 * Stand-in for Google Play services' map (SupportMapFragment), which this host lacks: a Robolectric
 * shadow. Test class path only. The fragment shows a plain view, and getMapAsync hands its callback
 * (on the main looper) a GoogleMap whose delegate keeps the markers in memory: their options, tag
 * and whether their info window shows; clear() removes them. The map keeps the marker-click
 * listener the app sets: MarkerState.tap() hands the marker to it, as a tap on the map does.
 * Camera updates and bitmap descriptors are plain wrappers of their arguments. A test uses it with
 * @Config(shadows = MapStandIn.class, instrumentedPackages = "com.google.android.gms.maps").
 */
package stubs.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class MapStandIn {

    /** A marker on a map handed out here. */
    public static final class MarkerState {
        public final MarkerOptions options;
        public Object tag;
        public boolean infoWindowShown;
        private final AtomicReference<zzav> clickListener;
        private zzah delegate;

        MarkerState(MarkerOptions options, AtomicReference<zzav> clickListener) {
            this.options = options;
            this.clickListener = clickListener;
        }

        /** A tap on the marker: the map's marker-click listener gets it; unless it consumes the tap, the info window opens. */
        public void tap() throws RemoteException {
            zzav listener = clickListener.get();
            if (listener == null || !listener.zzb(delegate)) infoWindowShown = true;
        }
    }

    /** The markers now on the maps handed out. */
    public static final List<MarkerState> markers = new CopyOnWriteArrayList<>();

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // The factories the map's callers use (set once per class loader; each answer wraps its arguments).
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (self, method, args) -> ObjectWrapper.wrap(args)));
        BitmapDescriptorFactory.zza(proxy(zzi.class, (self, method, args) -> ObjectWrapper.wrap(args == null ? null : args[0])));
        List<MarkerState> own = new CopyOnWriteArrayList<>();
        AtomicReference<zzav> clickListener = new AtomicReference<>();
        IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, (self, method, args) -> {
            switch (method.getName()) {
                case "addMarker":
                    MarkerState state = new MarkerState((MarkerOptions) args[0], clickListener);
                    state.delegate = marker(state);
                    own.add(state);
                    markers.add(state);
                    return state.delegate;
                case "setOnMarkerClickListener":
                    clickListener.set((zzav) args[0]);
                    return null;
                case "clear":
                    markers.removeAll(own);
                    own.clear();
                    return null;
                case "getUiSettings":
                    return proxy(IUiSettingsDelegate.class, (s, m, a) -> none(m.getReturnType()));
                default:
                    return none(method.getReturnType());
            }
        });
        GoogleMap map = new GoogleMap(delegate);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The marker's delegate (play-services-maps 19.0.0 names its methods by their order in the interface). */
    private static zzah marker(MarkerState state) {
        return proxy(zzah.class, (self, method, args) -> {
            switch (method.getName()) {
                case "zzz": state.tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null; // setTag
                case "zzi": return ObjectWrapper.wrap(state.tag); // getTag
                case "zzm": return state.options.getTitle(); // getTitle
                case "zzj": return state.options.getPosition(); // getPosition
                case "zzD": state.infoWindowShown = true; return null; // showInfoWindow
                case "zzH": return state.infoWindowShown; // isInfoWindowShown
                case "zzg": return System.identityHashCode(state); // hashCode
                case "zzE": return args[0] == self; // equals
                default: return none(method.getReturnType());
            }
        });
    }

    private static Object none(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(MapStandIn.class.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
