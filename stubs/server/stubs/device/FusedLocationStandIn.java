/*
 * Stand-in for Google Play Services' fused location provider and location settings client, which
 * this host lacks: a Robolectric shadow of LocationServices. Test class path only. The fused client
 * relays the device's location manager (GPS provider, fed by Robolectric's ShadowLocationManager)
 * to the location callbacks it is given; the settings check answers from the location manager's
 * provider states. A test uses it with
 * @Config(shadows = FusedLocationStandIn.class, instrumentedPackages = "com.google.android.gms.location").
 */
package stubs.device;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class FusedLocationStandIn {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Map<Object, android.location.LocationListener> relays = new HashMap<>();
        return proxy(FusedLocationProviderClient.class, (self, method, args) -> {
            switch (method.getName()) {
                case "requestLocationUpdates":
                    // Only the form with a request, a callback and a looper is relayed; the
                    // client's other overloads, such as those taking a listener, an executor or a
                    // pending intent, fall through to UnsupportedOperationException.
                    if (args.length == 3 && args[1] instanceof LocationCallback && args[2] instanceof Looper) {
                        LocationCallback callback = (LocationCallback) args[1];
                        android.location.LocationListener relay =
                                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                        relays.put(callback, relay);
                        // The fused provider mixes its sources and follows the request's priority;
                        // this asks only the GPS provider, using the request's interval and no
                        // minimum distance.
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                ((LocationRequest) args[0]).getIntervalMillis(), 0f, relay, (Looper) args[2]);
                        return Tasks.forResult(null);
                    }
                    break;
                case "removeLocationUpdates":
                    android.location.LocationListener relay = relays.remove(args[0]);
                    if (relay != null) manager.removeUpdates(relay);
                    return Tasks.forResult(null);
                case "getLastLocation":
                    return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                default:
                    break;
            }
            return unsupported(self, method, args);
        });
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return proxy(SettingsClient.class, (self, method, args) -> {
            if (!method.getName().equals("checkLocationSettings")) return unsupported(self, method, args);
            // The settings request is never read: the check fails only when both the GPS and
            // network providers are off, while the real client compares the settings against what
            // the request asks for.
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gps && !network) {
                return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            }
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                    new LocationSettingsStates(gps, network, false, true, true, false))));
        });
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static Object unsupported(Object self, java.lang.reflect.Method method, Object[] args) {
        switch (method.getName()) {
            case "hashCode": return System.identityHashCode(self);
            case "equals": return self == args[0];
            case "toString": return "FusedLocationStandIn";
            default: throw new UnsupportedOperationException("not in the stand-in: " + method);
        }
    }
}
