/*
 * Builds one kotlinx.serialization setup and exposes it both as a Json instance and as a Retrofit
 * converter factory. createSerializersModule registers contextual serializers for value and domain
 * types. For each interface or abstract base, it also registers the concrete classes the "type"
 * class discriminator may name, plus, for most bases, a fallback for values that are unknown or
 * absent. The module is built once into serializersModule, and json installs it together with two
 * flags. converterFactory wraps that json, so Retrofit bodies follow the same rules.
 * serializersModule must be initialised before json, and the declaration order below ensures that.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileName
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFareRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.SwissPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonesRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.CommunityRest
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.GeoJsonPointRest
import com.zalririx.sdk.internal.domains.StationRest
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.invoice.InvoiceTransactionRest
import com.zalririx.sdk.internal.domains.invoice.JourneyBatchInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyCorrectionInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.VoucherInvoiceItemRest
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.HalfFarePassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.SwissPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.VvvCardPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest
import com.zalririx.sdk.internal.domains.passmeta.GenericPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.HalfFarePassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.SwissPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.TariffPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.VvvCardPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.ZonesPassMetaRest
import com.zalririx.sdk.internal.domains.user.payment.AdyenPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.BillwerkPlusPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.DatatransPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.MobilePayPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.methods.AmericanExpressPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ApplePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.BancontactPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ByjunoPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ChinaUnionPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.DankortPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.EasyPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.GooglePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.JcbPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.KlarnaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MasterCardPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MobilePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PayPalPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PostFinancePaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.RekaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.SepaLastschriftPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.TwintPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.VisaPaymentMethodRest
import com.zalririx.sdk.internal.services.tracking.domain.BarcodeRest
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.Empty
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.ImageRest
import com.zalririx.sdk.internal.services.tracking.domain.ImageTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Nova
import com.zalririx.sdk.internal.services.tracking.domain.NovaDVTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaPt
import com.zalririx.sdk.internal.services.tracking.domain.NovaTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Sncb
import com.zalririx.sdk.internal.services.tracking.domain.StringCode
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeRest
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Uic918_3TicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.User
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.net.URL
import java.util.UUID

/**
 * Several contextual registrations cast a serializer object to KSerializer of the domain type. The
 * cast changes only the type argument, which is erased at runtime, so nothing is checked here. A
 * serializer of another type would show up only as a ClassCastException when a value is encoded or
 * decoded.
 */
@Suppress("UNCHECKED_CAST")
private fun createSerializersModule(): SerializersModule = SerializersModule {
    // Contextual entries apply where a property is marked @Contextual or a serializer is looked up
    // by class through this module, not to ordinary generated serializers. Instant here is the
    // SDK's own type from api.domains, not java.time.Instant.
    contextual(Instant::class, InstantSerializer)
    // java.util.UUID and java.net.URL have no built-in kotlinx serializer. Without these two
    // entries, a @Contextual property of either type fails with a SerializationException because
    // no serializer is found.
    contextual(UUID::class, UuidSerializer)
    contextual(URL::class, UrlSerializer)
    // Ticket has no polymorphic entry in this module, so this contextual serializer is the only
    // module-level serializer registered for it.
    contextual(Ticket::class, TicketSerializer.INSTANCE as KSerializer<Ticket>)
    // Community also has a polymorphic entry below. This contextual serializer serves @Contextual
    // properties, while values handled through the base's polymorphic serializer go through the
    // "type" lookup. PaymentProfile is registered both ways in the same manner.
    contextual(Community::class, CommunitySerializer.INSTANCE as KSerializer<Community>)
    contextual(CommunityId::class, CommunityIdSerializer)
    contextual(JourneyCheckoutReason::class, JourneyCheckoutReasonSerializer)
    contextual(NonPTTransportType::class, NonPTTransportTypeSerializer)
    contextual(PaymentProfile::class, PaymentProfileSerializer.INSTANCE as KSerializer<PaymentProfile>)
    contextual(PaymentProfileId::class, PaymentProfileIdSerializer.INSTANCE as KSerializer<PaymentProfileId>)
    contextual(BillingAccount::class, BillingAccountSerializer.instance as KSerializer<BillingAccount>)
    contextual(Tag::class, TagRestSerializer.INSTANCE as KSerializer<Tag>)
    contextual(PaymentProfileName::class, PaymentProfileNameSerializer.INSTANCE as KSerializer<PaymentProfileName>)
    contextual(BillingAccountName::class, BillingAccountNameSerializer.instance as KSerializer<BillingAccountName>)
    contextual(Zone::class, ZoneSerializer.INSTANCE as KSerializer<Zone>)
    contextual(TariffId::class, TariffIdSerializer.INSTANCE as KSerializer<TariffId>)
    contextual(UserClientOption::class, UserClientOptionSerializer.INSTANCE as KSerializer<UserClientOption>)
    contextual(Transaction.Status::class, TransactionStatusSerializer)
    // PaymentMethodExpiry has no serializer object of its own. The generated serializer of
    // PaymentMethodExpiryRest is handed to DelegatingSerializer, and the result is cast to the
    // domain type, so @Contextual expiry values are handled starting from that generated
    // serializer.
    contextual(PaymentMethodExpiry::class, DelegatingSerializer(PaymentMethodExpiryRest.serializer()) as KSerializer<PaymentMethodExpiry>)

    // Polymorphic blocks pick the concrete class from the "type" key, the Json default class
    // discriminator, matched against each subclass's serial name. StationRest is both the only
    // subclass and the fallback, so a Station object decodes as StationRest for any "type" value.
    // This holds even when the key is missing, because the fallback is then called with a null
    // class name.
    polymorphic(Station::class) {
        subclass(StationRest::class, StationRest.serializer())
        // default sets only the decoding fallback. When encoding, it is the subclass line above
        // that lets a StationRest be written with its discriminator.
        default { StationRest.serializer() }
    }

    // No subclass is registered for Tariff, so every Tariff read through this base becomes the
    // TariffRest from domains.pass.tariff. Nothing here supplies a serializer for writing a Tariff
    // polymorphically.
    polymorphic(Tariff::class) {
        // Fully qualified because the imported TariffRest is the one from adapters.json.pass,
        // registered under SwissPassTravelcard below. Shortening this name would refer to that
        // other class.
        default { com.zalririx.sdk.internal.domains.pass.tariff.TariffRest.serializer() }
    }

    // An object whose "type" matches InvoiceTransactionRest's serial name decodes as that class.
    // Any other value, or a missing key, is handed to NothingSerializer, and what happens then is
    // decided by that serializer.
    polymorphic(Transaction::class) {
        subclass(InvoiceTransactionRest::class, InvoiceTransactionRest.serializer())
        default { NothingSerializer() }
    }

    // Only a fallback is registered, so a PaymentProfile decoded through the base becomes
    // PaymentProfileRest whatever its "type", or with none.
    polymorphic(PaymentProfile::class) {
        default { PaymentProfileRest.serializer() }
    }

    // Same arrangement as Station: CommunityRest is written with its own discriminator and is also
    // what any unmatched or missing "type" decodes to.
    polymorphic(Community::class) {
        subclass(CommunityRest::class, CommunityRest.serializer())
        default { CommunityRest.serializer() }
    }

    // Four invoice item kinds are known. An item whose discriminator names none of them goes to
    // the NothingSerializer fallback instead of making the subclass lookup throw.
    polymorphic(InvoiceItem::class) {
        subclass(JourneyBatchInvoiceItemRest::class, JourneyBatchInvoiceItemRest.serializer())
        subclass(JourneyInvoiceItemRest::class, JourneyInvoiceItemRest.serializer())
        subclass(JourneyCorrectionInvoiceItemRest::class, JourneyCorrectionInvoiceItemRest.serializer())
        subclass(VoucherInvoiceItemRest::class, VoucherInvoiceItemRest.serializer())
        default { NothingSerializer() }
    }

    // These eighteen PaymentMethod subclasses have no fallback in this block. The fallback comes
    // from the second PaymentMethod block further down, and both blocks add to the same base-class
    // entry of the module.
    polymorphic(PaymentMethod::class) {
        subclass(AmericanExpressPaymentMethodRest::class, AmericanExpressPaymentMethodRest.serializer())
        subclass(BancontactPaymentMethodRest::class, BancontactPaymentMethodRest.serializer())
        subclass(ByjunoPaymentMethodRest::class, ByjunoPaymentMethodRest.serializer())
        subclass(EasyPayPaymentMethodRest::class, EasyPayPaymentMethodRest.serializer())
        subclass(KlarnaPaymentMethodRest::class, KlarnaPaymentMethodRest.serializer())
        subclass(MasterCardPaymentMethodRest::class, MasterCardPaymentMethodRest.serializer())
        subclass(PayPalPaymentMethodRest::class, PayPalPaymentMethodRest.serializer())
        subclass(PostFinancePaymentMethodRest::class, PostFinancePaymentMethodRest.serializer())
        subclass(RekaPaymentMethodRest::class, RekaPaymentMethodRest.serializer())
        subclass(SepaLastschriftPaymentMethodRest::class, SepaLastschriftPaymentMethodRest.serializer())
        subclass(TwintPaymentMethodRest::class, TwintPaymentMethodRest.serializer())
        subclass(VisaPaymentMethodRest::class, VisaPaymentMethodRest.serializer())
        subclass(GooglePayPaymentMethodRest::class, GooglePayPaymentMethodRest.serializer())
        subclass(ApplePayPaymentMethodRest::class, ApplePayPaymentMethodRest.serializer())
        subclass(MobilePayPaymentMethodRest::class, MobilePayPaymentMethodRest.serializer())
        subclass(DankortPaymentMethodRest::class, DankortPaymentMethodRest.serializer())
        subclass(ChinaUnionPayPaymentMethodRest::class, ChinaUnionPayPaymentMethodRest.serializer())
        subclass(JcbPaymentMethodRest::class, JcbPaymentMethodRest.serializer())
    }

    // A leg decodes as JourneyPTLegRest or JourneyNonPTLegRest by its "type". Any other value
    // falls back to NothingSerializer.
    polymorphic(JourneyLeg::class) {
        subclass(JourneyPTLegRest::class, JourneyPTLegRest.serializer())
        subclass(JourneyNonPTLegRest::class, JourneyNonPTLegRest.serializer())
        default { NothingSerializer() }
    }

    // As with Tariff, only a fallback is set, so every JourneyV3 decoded through the base becomes
    // JourneyV3Rest, and encoding through the base has no registered subclass.
    polymorphic(JourneyV3::class) {
        default { JourneyV3Rest.serializer() }
    }

    // The journey's pass variants are the nested JourneyV3Rest.Pass classes. This hierarchy is
    // separate from PassRest below, even though the six kinds line up. An unknown pass kind goes
    // to NothingSerializer.
    polymorphic(JourneyV3.Pass::class) {
        subclass(JourneyV3Rest.Pass.Tariff::class, JourneyV3Rest.Pass.Tariff.serializer())
        subclass(JourneyV3Rest.Pass.Zones::class, JourneyV3Rest.Pass.Zones.serializer())
        subclass(JourneyV3Rest.Pass.HalfFare::class, JourneyV3Rest.Pass.HalfFare.serializer())
        subclass(JourneyV3Rest.Pass.SwissPass::class, JourneyV3Rest.Pass.SwissPass.serializer())
        subclass(JourneyV3Rest.Pass.Generic::class, JourneyV3Rest.Pass.Generic.serializer())
        subclass(JourneyV3Rest.Pass.VvvCard::class, JourneyV3Rest.Pass.VvvCard.serializer())
        default { NothingSerializer() }
    }

    // Unlike most bases here, PassRest has a concrete catch-all. A pass whose "type" is not one of
    // the six registered names, or is missing, still decodes, as UnknownPassTypeRest.
    polymorphic(PassRest::class) {
        subclass(TariffPassRest::class, TariffPassRest.serializer())
        subclass(ZonePassRest::class, ZonePassRest.serializer())
        subclass(HalfFarePassRest::class, HalfFarePassRest.serializer())
        subclass(SwissPassRest::class, SwissPassRest.serializer())
        subclass(GenericPassRest::class, GenericPassRest.serializer())
        subclass(VvvCardPassRest::class, VvvCardPassRest.serializer())
        // defaultDeserializer is the current name of what default does elsewhere in this module.
        // Both register only a decoding fallback, not an encoding one.
        defaultDeserializer { UnknownPassTypeRest.serializer() }
    }

    // UnknownRest is both a registered subclass and the fallback, so an unknown travelcard kind
    // decodes as UnknownRest and can be encoded back under UnknownRest's own serial name. The
    // TariffRest here is the adapters.json.pass one, not the class used for Tariff above.
    polymorphic(SwissPassTravelcard::class) {
        subclass(HalfFareRest::class, HalfFareRest.serializer())
        subclass(TariffRest::class, TariffRest.serializer())
        subclass(ZonesRest::class, ZonesRest.serializer())
        subclass(UnknownRest::class, UnknownRest.serializer())
        default { UnknownRest.serializer() }
    }

    // Five ticket data kinds. A missing or unmatched "type" goes to NothingSerializer.
    polymorphic(TicketData::class) {
        subclass(ImageTicketDataRest::class, ImageTicketDataRest.serializer())
        subclass(NovaDVTicketDataRest::class, NovaDVTicketDataRest.serializer())
        subclass(NovaTicketDataRest::class, NovaTicketDataRest.serializer())
        subclass(StringCodeTicketDataRest::class, StringCodeTicketDataRest.serializer())
        subclass(Uic918_3TicketDataRest::class, Uic918_3TicketDataRest.serializer())
        default { NothingSerializer() }
    }

    // Additional info degrades to Empty. A missing or unrecognised "type" yields an Empty instance
    // rather than reaching NothingSerializer as TicketData does.
    polymorphic(AdditionalInfo::class) {
        subclass(Empty::class, Empty.serializer())
        subclass(StringCode::class, StringCode.serializer())
        subclass(NovaPt::class, NovaPt.serializer())
        subclass(Nova::class, Nova.serializer())
        subclass(Sncb::class, Sncb.serializer())
        default { Empty.serializer() }
    }

    // TravelToken, Traveller, GeoJsonPoint and the two companion request types have no fallback.
    // Decoding one of them with a missing or unregistered "type" throws a SerializationException
    // from the polymorphic lookup.
    polymorphic(TravelToken::class) {
        subclass(BarcodeRest::class, BarcodeRest.serializer())
        subclass(ImageRest::class, ImageRest.serializer())
        subclass(StringCodeRest::class, StringCodeRest.serializer())
    }

    // The Human, Bike and Dog registered here are the tracking-domain classes imported above, not
    // the nested CompanionRest ones further down.
    polymorphic(Traveller::class) {
        subclass(User::class, User.serializer())
        subclass(Human::class, Human.serializer())
        subclass(Bike::class, Bike.serializer())
        subclass(Dog::class, Dog.serializer())
    }

    // Seventeen event kinds, each found by serial name, so the order of the lines does not matter.
    // Serial names must be unique within one base, or building the module throws when this file is
    // first initialised. Unmatched events go to NothingSerializer.
    polymorphic(TrackingEvent::class) {
        subclass(WarningEvent::class, WarningEvent.serializer())
        subclass(CheckoutEvent::class, CheckoutEvent.serializer())
        subclass(CloseEvent::class, CloseEvent.serializer())
        subclass(TicketOpenedEvent::class, TicketOpenedEvent.serializer())
        subclass(TicketClosedEvent::class, TicketClosedEvent.serializer())
        subclass(PositionEvent::class, PositionEvent.serializer())
        subclass(ActivityEvent::class, ActivityEvent.serializer())
        subclass(BeaconScanEvent::class, BeaconScanEvent.serializer())
        subclass(SyncFailureEvent::class, SyncFailureEvent.serializer())
        subclass(HeartbeatEvent::class, HeartbeatEvent.serializer())
        subclass(PowerEvent::class, PowerEvent.serializer())
        subclass(LifeCycleEvent::class, LifeCycleEvent.serializer())
        subclass(ConnectivityEvent::class, ConnectivityEvent.serializer())
        subclass(ClockInfoEvent::class, ClockInfoEvent.serializer())
        subclass(DataEvent::class, DataEvent.serializer())
        subclass(MotionDataEvent::class, MotionDataEvent.serializer())
        subclass(BluetoothStatusEvent::class, BluetoothStatusEvent.serializer())
        default { NothingSerializer() }
    }

    // Drafts are classes nested in PaymentMethodDraft itself and have no fallback. Decoding a
    // draft kind that is not listed throws, and encoding one needs its line here.
    polymorphic(PaymentMethodDraft::class) {
        subclass(PaymentMethodDraft.Byjuno::class, PaymentMethodDraft.Byjuno.serializer())
        subclass(PaymentMethodDraft.Visa::class, PaymentMethodDraft.Visa.serializer())
        subclass(PaymentMethodDraft.EasyPay::class, PaymentMethodDraft.EasyPay.serializer())
        subclass(PaymentMethodDraft.PostFinance::class, PaymentMethodDraft.PostFinance.serializer())
        subclass(PaymentMethodDraft.SepaLastschrift::class, PaymentMethodDraft.SepaLastschrift.serializer())
        subclass(PaymentMethodDraft.Twint::class, PaymentMethodDraft.Twint.serializer())
        subclass(PaymentMethodDraft.PayPal::class, PaymentMethodDraft.PayPal.serializer())
        subclass(PaymentMethodDraft.Klarna::class, PaymentMethodDraft.Klarna.serializer())
        subclass(PaymentMethodDraft.AmericanExpress::class, PaymentMethodDraft.AmericanExpress.serializer())
        subclass(PaymentMethodDraft.Bancontact::class, PaymentMethodDraft.Bancontact.serializer())
        subclass(PaymentMethodDraft.MasterCard::class, PaymentMethodDraft.MasterCard.serializer())
        subclass(PaymentMethodDraft.Reka::class, PaymentMethodDraft.Reka.serializer())
        subclass(PaymentMethodDraft.Visa::class, PaymentMethodDraft.Visa.serializer())
        subclass(PaymentMethodDraft.ApplePay::class, PaymentMethodDraft.ApplePay.serializer())
        subclass(PaymentMethodDraft.GooglePay::class, PaymentMethodDraft.GooglePay.serializer())
        subclass(PaymentMethodDraft.MobilePay::class, PaymentMethodDraft.MobilePay.serializer())
        subclass(PaymentMethodDraft.Dankort::class, PaymentMethodDraft.Dankort.serializer())
        subclass(PaymentMethodDraft.ChinaUnionPay::class, PaymentMethodDraft.ChinaUnionPay.serializer())
        subclass(PaymentMethodDraft.Jcb::class, PaymentMethodDraft.Jcb.serializer())
    }

    // Even with one implementation, a GeoJsonPoint read through the base needs a "type" equal to
    // GeoJsonPointRest's serial name, because no fallback is set.
    polymorphic(GeoJsonPoint::class) {
        subclass(GeoJsonPointRest::class, GeoJsonPointRest.serializer())
    }

    // Four providers are known. Any other provider value goes to NothingSerializer rather than
    // making the lookup throw.
    polymorphic(PaymentProvider::class) {
        subclass(AdyenPaymentProviderRest::class, AdyenPaymentProviderRest.serializer())
        subclass(DatatransPaymentProviderRest::class, DatatransPaymentProviderRest.serializer())
        subclass(MobilePayPaymentProviderRest::class, MobilePayPaymentProviderRest.serializer())
        subclass(BillwerkPlusPaymentProviderRest::class, BillwerkPlusPaymentProviderRest.serializer())
        default { NothingSerializer() }
    }

    // This block adds only the fallback for PaymentMethod and merges with the subclasses
    // registered above. Registering a second default for the same base would make module
    // construction throw, so a change to this fallback belongs here.
    polymorphic(PaymentMethod::class) {
        default { NothingSerializer() }
    }

    // Pass metadata and pass info below each list the same six kinds, with NothingSerializer for
    // anything else.
    polymorphic(PassMeta::class) {
        subclass(ZonesPassMetaRest::class, ZonesPassMetaRest.serializer())
        subclass(TariffPassMetaRest::class, TariffPassMetaRest.serializer())
        subclass(VvvCardPassMetaRest::class, VvvCardPassMetaRest.serializer())
        subclass(HalfFarePassMetaRest::class, HalfFarePassMetaRest.serializer())
        subclass(GenericPassMetaRest::class, GenericPassMetaRest.serializer())
        subclass(SwissPassMetaRest::class, SwissPassMetaRest.serializer())
        default { NothingSerializer() }
    }

    polymorphic(PassInfo::class) {
        subclass(ZonePassInfoRest::class, ZonePassInfoRest.serializer())
        subclass(TariffPassInfoRest::class, TariffPassInfoRest.serializer())
        subclass(VvvCardPassInfoRest::class, VvvCardPassInfoRest.serializer())
        subclass(HalfFarePassInfoRest::class, HalfFarePassInfoRest.serializer())
        subclass(GenericPassInfoRest::class, GenericPassInfoRest.serializer())
        subclass(SwissPassInfoRest::class, SwissPassInfoRest.serializer())
        default { NothingSerializer() }
    }

    // A companion decoded through CompanionRest falls back to CompanionRest.UnknownType, so a
    // companion kind not listed here still decodes.
    polymorphic(CompanionRest::class) {
        subclass(CompanionRest.Human::class, CompanionRest.Human.serializer())
        subclass(CompanionRest.Dog::class, CompanionRest.Dog.serializer())
        subclass(CompanionRest.Bike::class, CompanionRest.Bike.serializer())
        defaultDeserializer { CompanionRest.UnknownType.serializer() }
    }

    // Create and update variants register the same three kinds with no fallback. Encoding looks up
    // the runtime class, so a new companion kind must be added to both blocks before it can be
    // written.
    polymorphic(CreateCompanionRest::class) {
        subclass(CreateCompanionRest.Human::class, CreateCompanionRest.Human.serializer())
        subclass(CreateCompanionRest.Dog::class, CreateCompanionRest.Dog.serializer())
        subclass(CreateCompanionRest.Bike::class, CreateCompanionRest.Bike.serializer())
    }

    polymorphic(UpdateCompanionRest::class) {
        subclass(UpdateCompanionRest.Human::class, UpdateCompanionRest.Human.serializer())
        subclass(UpdateCompanionRest.Dog::class, UpdateCompanionRest.Dog.serializer())
        subclass(UpdateCompanionRest.Bike::class, UpdateCompanionRest.Bike.serializer())
    }
}

/**
 * Built once when this file's top-level properties are initialised. It must stay declared above
 * json, because top-level initialisers run in source order and json reads this value while it is
 * being built. Moving this line below json would let json read it before it is assigned.
 */
val serializersModule: SerializersModule = createSerializersModule()

/**
 * The class discriminator is left at its default "type", which every polymorphic block above
 * relies on.
 */
val json: Json = Json {
    // JSON keys with no matching property are skipped instead of failing the whole decode.
    ignoreUnknownKeys = true
    // Null properties are left out of encoded output. When decoding, an absent key for a nullable
    // property without a default becomes null instead of causing an error.
    explicitNulls = false
    // Qualified so that the builder's own property is not picked up instead.
    this.serializersModule = com.zalririx.sdk.internal.serializersModule
}

/**
 * A custom getter, so each read builds a new factory around the same json. Request bodies get the
 * application/json media type, which toMediaType parses again on every access.
 */
val converterFactory: Converter.Factory
    get() = json.asConverterFactory("application/json".toMediaType())
