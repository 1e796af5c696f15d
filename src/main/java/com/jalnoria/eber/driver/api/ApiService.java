package com.jalnoria.eber.driver.api;

import com.jalnoria.eber.driver.models.datamodels.AdvertisesModel;
import com.jalnoria.eber.driver.models.datamodels.Document;
import com.jalnoria.eber.driver.models.responsemodels.AcceptedTripsRespons;
import com.jalnoria.eber.driver.models.responsemodels.AddWalletResponse;
import com.jalnoria.eber.driver.models.responsemodels.BankDetailResponse;
import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.ChatSuggestionResponse;
import com.jalnoria.eber.driver.models.responsemodels.CountriesResponse;
import com.jalnoria.eber.driver.models.responsemodels.DocumentResponse;
import com.jalnoria.eber.driver.models.responsemodels.ETAResponse;
import com.jalnoria.eber.driver.models.responsemodels.EarningResponse;
import com.jalnoria.eber.driver.models.responsemodels.HeatMapResponse;
import com.jalnoria.eber.driver.models.responsemodels.InvoiceResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.LanguageResponse;
import com.jalnoria.eber.driver.models.responsemodels.PaymentResponse;
import com.jalnoria.eber.driver.models.responsemodels.PendingTripsRespons;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDetailResponse;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripHistoryDetailResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripHistoryResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripPathResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripStatusResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripsResponse;
import com.jalnoria.eber.driver.models.responsemodels.TypesResponse;
import com.jalnoria.eber.driver.models.responsemodels.VehicleDetailResponse;
import com.jalnoria.eber.driver.models.responsemodels.VehicleDocumentResponse;
import com.jalnoria.eber.driver.models.responsemodels.VehiclesResponse;
import com.jalnoria.eber.driver.models.responsemodels.VerificationResponse;
import com.jalnoria.eber.driver.models.responsemodels.WalletHistoryResponse;

import java.util.Map;

import l.q.f_2;
import l.q.k_2;
import l.q.l_2;
import l.q.o;
import l.q.q;
import l.q.r;
import l.q.u;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/*
 * ApiService with Retrofit interface for API calling
 * */
public interface ApiService {

    /**
     * Login request. The body is a JSON RequestBody, and the response carries the provider data
     * used after sign-in.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("providerslogin")
    l.b_2<ProviderDataResponse> providerLogin(@l.q.a RequestBody body);

    /**
     * The only endpoint here that takes no body. It fetches the country and city lists.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_country_city_list")
    l.b_2<CountriesResponse> getCountryCityList();

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_provider_setting_detail")
    l.b_2<SettingsDetailsResponse> getProviderSettingDetail(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_provider_detail")
    l.b_2<ProviderDetailResponse> getProviderDetail(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("add_wallet_amount")
    l.b_2<AddWalletResponse> addWalletAmount(@l.q.a RequestBody body);

    /**
     * Gets a Stripe payment intent. The response is read as CardsResponse, the same type used by
     * the card-list and add-card-intent calls.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_stripe_payment_intent")
    l.b_2<CardsResponse> getStripePaymentIntent(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("pay_stripe_intent_payment")
    l.b_2<PaymentResponse> payStripeIntentPayment(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("updateproviderdevicetoken")
    l.b_2<IsSuccessResponse> updateProviderDeviceToken(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("getproviderdocument")
    l.b_2<DocumentResponse> getProviderDocument(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("verification")
    l.b_2<VerificationResponse> verify(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("gettrips")
    l.b_2<TripsResponse> getTrips(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("getproviderinvoice")
    l.b_2<InvoiceResponse> getProviderInvoice(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("providergettripstatus")
    l.b_2<TripStatusResponse> getProviderTripStatus(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("togglestate")
    l.b_2<IsSuccessResponse> toggleState(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_provider_weekly_earning_detail")
    l.b_2<EarningResponse> getWeeklyEarningDetail(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_provider_daily_earning_detail")
    l.b_2<EarningResponse> getDailyEarningDetail(@l.q.a RequestBody body);

    /**
     * Trip status updates and stop updates both return TripStatusResponse, so callers handle them
     * alike.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("settripstatus")
    l.b_2<TripStatusResponse> setTripStatus(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("change_current_trip")
    l.b_2<IsSuccessResponse> changeCurrentTrip(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("check_destination")
    l.b_2<IsSuccessResponse> checkDestination(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("settripstopstatus")
    l.b_2<TripStatusResponse> setTripStopStatus(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("provider_heat_map")
    l.b_2<HeatMapResponse> getProviderHeatMap(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("change_service_type")
    l.b_2<IsSuccessResponse> changeServiceType(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("provider_add_vehicle")
    l.b_2<VehicleDetailResponse> addVehicle(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("change_current_vehicle")
    l.b_2<IsSuccessResponse> changeCurrentVehicle(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("update_provider_setting")
    l.b_2<IsSuccessResponse> updateProviderSetting(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("provider_update_vehicle_detail")
    l.b_2<IsSuccessResponse> updateVehicleDetail(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("provider_submit_invoice")
    l.b_2<IsSuccessResponse> submitInvoice(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("delete_card")
    l.b_2<IsSuccessResponse> deleteCard(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("cards")
    l.b_2<CardsResponse> getCards(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("pay_payment")
    l.b_2<TripStatusResponse> payPayment(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_stripe_add_card_intent")
    l.b_2<CardsResponse> getStripeAddCardIntent(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("addcard")
    l.b_2<IsSuccessResponse> addCard(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("card_selection")
    l.b_2<IsSuccessResponse> selectCard(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("providergiverating")
    l.b_2<IsSuccessResponse> giveProviderRating(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("delete_bank_detail")
    l.b_2<IsSuccessResponse> deleteBankDetail(@l.q.a RequestBody body);

    /**
     * Multipart upload. Text fields go in the map as separate RequestBody values, and each image
     * goes in its own part. That is three parts here: image, individual and company.
     */
    @l_2
    @o("add_bank_detail")
    l.b_2<IsSuccessResponse> addBankDetail(@r Map<String, RequestBody> hashMap, @q MultipartBody.Part imagePart, @q MultipartBody.Part individual, @q MultipartBody.Part company);


    /**
     * Uploads one vehicle document. The file goes in imagePart, and the other fields are map
     * entries built with ApiClient.toTextBody.
     */
    @l_2
    @o("upload_vehicle_document")
    l.b_2<VehicleDocumentResponse> uploadVehicleDocument(@q MultipartBody.Part imagePart, @r Map<String, RequestBody> hashMap);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("send_user_delay_push")
    l.b_2<IsSuccessResponse> sendUserDelayPush(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("change_schedule_time")
    l.b_2<IsSuccessResponse> changeScheduleTime(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("provider_reject_pending_push")
    l.b_2<IsSuccessResponse> rejectPendingPush(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("getgooglemappath")
    l.b_2<TripPathResponse> getGoogleMapPath(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_wallet_history")
    l.b_2<WalletHistoryResponse> getWalletHistory(@l.q.a RequestBody body);

    /**
     * The response is read straight into a Document model, not a response wrapper.
     */
    @l_2
    @o("uploaddocument")
    l.b_2<Document> uploadDocument(@q MultipartBody.Part imagePart, @r Map<String, RequestBody> hashMap);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("apply_provider_referral_code")
    l.b_2<IsSuccessResponse> applyProviderReferralCode(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_bank_detail")
    l.b_2<BankDetailResponse> getBankDetail(@l.q.a RequestBody body);

    /**
     * Registration is sent as multipart so that a profile image can go with the fields. The fields
     * are passed in the map.
     */
    @l_2
    @o("providerregister")
    l.b_2<ProviderDataResponse> registerProvider(@q MultipartBody.Part imagePart, @r Map<String, RequestBody> hashMap);

    /**
     * These three calls send their options as query-string values instead of a request body. They
     * return a raw ResponseBody, which the caller must parse and close.
     */
    @f_2("api/geocode/json")
    l.b_2<ResponseBody> getGeocode(@u Map<String, String> option);

    @f_2("api/distancematrix/json")
    l.b_2<ResponseBody> getDistanceMatrix(@u Map<String, String> option);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_chat_suggestion")
    l.b_2<ChatSuggestionResponse> getChatSuggestion(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("provider_createtrip")
    l.b_2<IsSuccessResponse> createTrip(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("typelist_selectedcountrycity")
    l.b_2<TypesResponse> getTypeListSelectedCountryCity(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("tripcancelbyprovider")
    l.b_2<IsSuccessResponse> cancelTripByProvider(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("respondstrip")
    l.b_2<IsSuccessResponse> respondToTrip(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("setgooglemappath")
    l.b_2<IsSuccessResponse> setGoogleMapPath(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("completetrip")
    l.b_2<IsSuccessResponse> completeTrip(@l.q.a RequestBody body);

    /**
     * Multipart profile update. The response type is the same ProviderDataResponse as login and
     * registration.
     */
    @l_2
    @o("providerupdatedetail")
    l.b_2<ProviderDataResponse> updateProviderDetail(@q MultipartBody.Part imagePart, @r Map<String, RequestBody> hashMap);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("getfareestimate")
    l.b_2<ETAResponse> getFareEstimate(@l.q.a RequestBody body);

    /**
     * Directions lookup. Like the geocode and distance-matrix calls, it takes query options and
     * returns an unparsed body.
     */
    @f_2("api/directions/json")
    l.b_2<ResponseBody> getDirections(@u Map<String, String> option);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("providertripdetail")
    l.b_2<TripHistoryDetailResponse> getProviderTripDetail(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_provider_vehicle_detail")
    l.b_2<VehicleDetailResponse> getProviderVehicleDetail(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("provider_reject_assigned_schedule_trip")
    l.b_2<IsSuccessResponse> rejectAssignedScheduleTrip(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("assign_provider_schedule_request")
    l.b_2<IsSuccessResponse> assignProviderScheduleRequest(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_provider_vehicle_list")
    l.b_2<VehiclesResponse> getProviderVehicleList(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("providerupdatetype")
    l.b_2<IsSuccessResponse> updateProviderType(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("providerlogout")
    l.b_2<IsSuccessResponse> providerLogout(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("forgotpassword")
    l.b_2<IsSuccessResponse> forgotPassword(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("getlanguages")
    l.b_2<LanguageResponse> getLanguages(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("get_provider_referal_credit")
    l.b_2<IsSuccessResponse> getProviderReferralCredit(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("waiting_time_start_stop")
    l.b_2<IsSuccessResponse> waitingTimeStartStop(@l.q.a RequestBody body);

    /**
     * The accepted and pending schedule lists come from different paths and have different
     * response types.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("assign_schedule_request")
    l.b_2<AcceptedTripsRespons> assignScheduleRequest(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("not_assign_schedule_request")
    l.b_2<PendingTripsRespons> getNotAssignScheduleRequest(@l.q.a RequestBody body);

    /**
     * The request body passes through unchanged. The result is only a success flag.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("twilio_voice_call")
    l.b_2<IsSuccessResponse> twilioVoiceCall(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("providerhistory")
    l.b_2<TripHistoryResponse> getProviderHistory(@l.q.a RequestBody body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o("advertise_list")
    l.b_2<AdvertisesModel> getAdvertiseList(@l.q.a RequestBody body);

}
