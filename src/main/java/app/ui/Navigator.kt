/*
 * Exposes whether the device has a network as LiveData<Boolean>. It reads the state at creation
 * and on each activation, listens for changes only while observed, and drops updates equal to the
 * current value.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class Navigator(context: Context) : LiveData<Boolean>() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue reaches setValue on the main thread, so the duplicate check below also
            // filters callback updates.
            postValue(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Another network may still be up, so the state is recomputed from whichever network
            // is now active.
            postValue(
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            )
        }
    }

    init {
        value = isConnected()
    }

    override fun onActive() {
        super.onActive()
        // Changes while unobserved were not tracked, so the state is re-read before listening
        // again.
        value = isConnected()

        val builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

        connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        // Paired with the registration in onActive, which LiveData alternates with this call, so
        // the callback is not registered twice.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Checks transport only, not the internet capability, and also counts Ethernet, which the
     * callback request leaves out.
     */
    fun isConnected(): Boolean {
        val networkInfo = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkInfo?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }

    // Only notify observers when the connection state actually changes.
    override fun setValue(value: Boolean?) {
        if (value == getValue()) {
            return
        } else {
            super.setValue(value)
        }
    }
}
