/*
 * Maps a provider type to its location source. FUSED and GPS return the same injected instances on
 * every call, while FAKE builds a new provider from the factory each time.
 */
package com.zalririx.sdk.internal

internal class PositionProviderSelector(
    private val playServicesPositionProvider: LocationPositionProvider,
    private val gpsPositionProvider: GpsPositionProvider,
    private val fakePositionProviderFactory: FakePositionProviderFactory
) {
    fun providerFor(providerType: PositionProviderType): CompositeListener? = when(providerType) {
        PositionProviderType.FUSED -> playServicesPositionProvider
        PositionProviderType.GPS -> gpsPositionProvider
        PositionProviderType.FAKE -> fakePositionProviderFactory.createFakePositionProvider()
    }
}
