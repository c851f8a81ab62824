/*
 * Keeps one TrackingComponent per ComponentType and routes listeners to the right one.
 * registerMonitor fills the map, and resolve looks a component up by type and checks it against a
 * requested class. register and unregister attach or detach a single listener on a given type,
 * while registerAll and unregisterAll choose each listener's type from the interface it
 * implements. clear stops every component.
 */
package com.zalririx.sdk.internal

class MonitorRegistry() : ComponentRegistry {

    private val components = HashMap<ComponentType, TrackingComponent<Any>>()

    fun registerMonitor(monitor: TrackingComponent<Any>): ComponentRegistry
    {
        // A second monitor with the same type replaces the first in the map.
        components[monitor.type] = monitor
        return this
    }

    override fun resolve(monitorType: ComponentType, monitorOfClass: Class<*>): Any? {
        val tempComponent = components[monitorType]
        // isInstance is false for null, so a missing type and a component of another class both
        // give null.
        return if (monitorOfClass.isInstance(tempComponent)) monitorOfClass.cast(tempComponent) else null
    }

    override fun clear() {
        // Components are only stopped here, not removed, so resolve still finds them afterwards.
        for((_, component) in components) {
            component.stop()
        }
    }

    override fun register(monitorType: ComponentType, listener: ValueListener?) {
        val component = components[monitorType]
        if (component != null && listener != null) {
            component.addListener(listener)
        }
    }

    override fun unregister(monitorType: ComponentType, listener: ValueListener?) {
        val component = components[monitorType]
        if (component != null && listener != null) {
            component.removeListener(listener)
        }
    }

    override fun registerAll(vararg listeners: ValueListener) {
        dispatchListeners(true, *listeners)
    }

    override fun unregisterAll(vararg listeners: ValueListener) {
        dispatchListeners(false, *listeners)
    }

    private fun applyListener(type: ComponentType, action: Boolean, listener: ValueListener) {
        if (action) {
            register(type, listener)
        } else {
            unregister(type, listener)
        }
    }

    private fun dispatchListeners(action: Boolean, vararg listeners: ValueListener) {
        for (listener in listeners) {
            // The first matching branch wins, so a listener that implements several of these
            // interfaces reaches only one component; for example, a DataStore always goes to
            // LIFECYCLE. A listener that matches none is skipped by continue.
            val type = when (listener) {
                is DataStore -> ComponentType.LIFECYCLE
                is ErrorHandler -> ComponentType.ACTIVITY
                is UserCallbacks -> ComponentType.CONNECTIVITY
                is PositionListener -> ComponentType.POSITION
                is CommandListener -> ComponentType.POWER
                is ServiceCallbacks -> ComponentType.CLOCK_INFO
                is ReceiverCallback -> ComponentType.TRACKING_IDLE
                is LocalStore -> ComponentType.BLUETOOTH_STATUS
                else -> continue
            }
            applyListener(type, action, listener)
        }
    }

}
