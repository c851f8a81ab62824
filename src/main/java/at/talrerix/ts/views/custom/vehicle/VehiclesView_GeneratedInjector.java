/*
 * Hilt_VehiclesView's generated component is cast to this interface to inject a VehiclesView.
 */
package at.talrerix.ts.views.custom.vehicle;

public interface VehiclesView_GeneratedInjector {
  void injectVehiclesView(VehiclesView vehiclesView);
}
