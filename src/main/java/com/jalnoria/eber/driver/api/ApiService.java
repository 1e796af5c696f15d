/*
 * Declares the driver app's HTTP endpoints as a Retrofit interface. Retrofit turns each method
 * into a Call for the path in its annotation, resolved against the base URL of the Retrofit that
 * created the service. Most methods POST one JSON body made with ApiClient.toJsonBody and have
 * Gson parse the reply into a response model. Five are multipart uploads built from
 * ApiClient.createImagePart and toTextBody, and three GETs return the raw body. Nothing is sent
 * until the caller enqueues or executes the Call; a Call runs only once, so a retry needs clone().
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/*
 * ApiService with Retrofit interface for API calling
 * */
public interface ApiService {

    /**
     * The fixed Content-Type matches the media type ApiClient.toJsonBody gives the body. The reply
     * parses into ProviderDataResponse, the same model registerProvider and updateProviderDetail
     * return, so one handler can read all three.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("providerslogin")
    Call<ProviderDataResponse> providerLogin(@Body RequestBody body);

    /**
     * This is the only JSON endpoint with no parameter, so Retrofit sends the POST with an empty
     * body while the JSON header is still set.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_country_city_list")
    Call<CountriesResponse> getCountryCityList();

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_provider_setting_detail")
    Call<SettingsDetailsResponse> getProviderSettingDetail(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_provider_detail")
    Call<ProviderDetailResponse> getProviderDetail(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("add_wallet_amount")
    Call<AddWalletResponse> addWalletAmount(@Body RequestBody body);

    /**
     * Replies with CardsResponse, the model getCards and getStripeAddCardIntent also return, so
     * fields for all three calls live in that one class.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_stripe_payment_intent")
    Call<CardsResponse> getStripePaymentIntent(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("pay_stripe_intent_payment")
    Call<PaymentResponse> payStripeIntentPayment(@Body RequestBody body);

    /**
     * IsSuccessResponse is the reply model for most action endpoints here. Gson fills only the
     * fields present in the JSON and leaves the others at their Java defaults, such as false or
     * null.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("updateproviderdevicetoken")
    Call<IsSuccessResponse> updateProviderDeviceToken(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("getproviderdocument")
    Call<DocumentResponse> getProviderDocument(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("verification")
    Call<VerificationResponse> verify(@Body RequestBody body);

    /**
     * The body is whatever JSON the caller builds; the interface checks no fields, so a missing
     * key surfaces only in the server's reply.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("gettrips")
    Call<TripsResponse> getTrips(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("getproviderinvoice")
    Call<InvoiceResponse> getProviderInvoice(@Body RequestBody body);

    /**
     * Shares TripStatusResponse with setTripStatus, setTripStopStatus and payPayment, so code that
     * reads trip state can take the reply of any of the four.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("providergettripstatus")
    Call<TripStatusResponse> getProviderTripStatus(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("togglestate")
    Call<IsSuccessResponse> toggleState(@Body RequestBody body);

    /**
     * Weekly and daily earnings both parse into EarningResponse; only the path differs, so one
     * screen can switch between them by choosing the method.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_provider_weekly_earning_detail")
    Call<EarningResponse> getWeeklyEarningDetail(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_provider_daily_earning_detail")
    Call<EarningResponse> getDailyEarningDetail(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("settripstatus")
    Call<TripStatusResponse> setTripStatus(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("change_current_trip")
    Call<IsSuccessResponse> changeCurrentTrip(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("check_destination")
    Call<IsSuccessResponse> checkDestination(@Body RequestBody body);

    /**
     * Replies with TripStatusResponse like setTripStatus, not with the plain IsSuccessResponse
     * that most other updates use.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("settripstopstatus")
    Call<TripStatusResponse> setTripStopStatus(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("provider_heat_map")
    Call<HeatMapResponse> getProviderHeatMap(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("change_service_type")
    Call<IsSuccessResponse> changeServiceType(@Body RequestBody body);

    /**
     * Returns VehicleDetailResponse, the model getProviderVehicleDetail also returns, while
     * updateVehicleDetail returns only IsSuccessResponse.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("provider_add_vehicle")
    Call<VehicleDetailResponse> addVehicle(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("change_current_vehicle")
    Call<IsSuccessResponse> changeCurrentVehicle(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("update_provider_setting")
    Call<IsSuccessResponse> updateProviderSetting(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("provider_update_vehicle_detail")
    Call<IsSuccessResponse> updateVehicleDetail(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("provider_submit_invoice")
    Call<IsSuccessResponse> submitInvoice(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("delete_card")
    Call<IsSuccessResponse> deleteCard(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("cards")
    Call<CardsResponse> getCards(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("pay_payment")
    Call<TripStatusResponse> payPayment(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_stripe_add_card_intent")
    Call<CardsResponse> getStripeAddCardIntent(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("addcard")
    Call<IsSuccessResponse> addCard(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("card_selection")
    Call<IsSuccessResponse> selectCard(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("providergiverating")
    Call<IsSuccessResponse> giveProviderRating(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("delete_bank_detail")
    Call<IsSuccessResponse> deleteBankDetail(@Body RequestBody body);

    @Multipart
    @POST("add_bank_detail")
    Call<IsSuccessResponse> addBankDetail(@PartMap Map<String, RequestBody> hashMap, @Part MultipartBody.Part imagePart, @Part MultipartBody.Part individual, @Part MultipartBody.Part company);


    /**
     * Takes the file part first and the field map second, the same order as uploadDocument,
     * registerProvider and updateProviderDetail; addBankDetail puts the map first. Parts are
     * written into the request in parameter order.
     */
    @Multipart
    @POST("upload_vehicle_document")
    Call<VehicleDocumentResponse> uploadVehicleDocument(@Part MultipartBody.Part imagePart, @PartMap Map<String, RequestBody> hashMap);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("send_user_delay_push")
    Call<IsSuccessResponse> sendUserDelayPush(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("change_schedule_time")
    Call<IsSuccessResponse> changeScheduleTime(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("provider_reject_pending_push")
    Call<IsSuccessResponse> rejectPendingPush(@Body RequestBody body);

    /**
     * Reads a stored path into TripPathResponse, while setGoogleMapPath posts one and gets back
     * only IsSuccessResponse.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("getgooglemappath")
    Call<TripPathResponse> getGoogleMapPath(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_wallet_history")
    Call<WalletHistoryResponse> getWalletHistory(@Body RequestBody body);

    /**
     * Replies straight into the Document data model rather than into a wrapper response class.
     */
    @Multipart
    @POST("uploaddocument")
    Call<Document> uploadDocument(@Part MultipartBody.Part imagePart, @PartMap Map<String, RequestBody> hashMap);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("apply_provider_referral_code")
    Call<IsSuccessResponse> applyProviderReferralCode(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_bank_detail")
    Call<BankDetailResponse> getBankDetail(@Body RequestBody body);

    /**
     * Signup goes as multipart so a photo can travel with the fields, unlike providerLogin, which
     * sends JSON only.
     */
    @Multipart
    @POST("providerregister")
    Call<ProviderDataResponse> registerProvider(@Part MultipartBody.Part imagePart, @PartMap Map<String, RequestBody> hashMap);

    /**
     * GET with each map entry sent as a URL-encoded query parameter. The reply stays a raw
     * ResponseBody because Retrofit hands that type back without Gson; the caller reads it, for
     * example with string(), which also closes it.
     */
    @GET("api/geocode/json")
    Call<ResponseBody> getGeocode(@QueryMap Map<String, String> option);

    /**
     * Same raw-reply pattern as getGeocode. The path has no leading slash, so it is appended to
     * the base URL's path instead of replacing it.
     */
    @GET("api/distancematrix/json")
    Call<ResponseBody> getDistanceMatrix(@QueryMap Map<String, String> option);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_chat_suggestion")
    Call<ChatSuggestionResponse> getChatSuggestion(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("provider_createtrip")
    Call<IsSuccessResponse> createTrip(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("typelist_selectedcountrycity")
    Call<TypesResponse> getTypeListSelectedCountryCity(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("tripcancelbyprovider")
    Call<IsSuccessResponse> cancelTripByProvider(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("respondstrip")
    Call<IsSuccessResponse> respondToTrip(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("setgooglemappath")
    Call<IsSuccessResponse> setGoogleMapPath(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("completetrip")
    Call<IsSuccessResponse> completeTrip(@Body RequestBody body);

    /**
     * Same part order and reply model as registerProvider, so profile edits and signup return data
     * in one shape.
     */
    @Multipart
    @POST("providerupdatedetail")
    Call<ProviderDataResponse> updateProviderDetail(@Part MultipartBody.Part imagePart, @PartMap Map<String, RequestBody> hashMap);

    /**
     * Replies with ETAResponse, a model no other endpoint here returns.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("getfareestimate")
    Call<ETAResponse> getFareEstimate(@Body RequestBody body);

    /**
     * Third raw GET. A null map, or a null value inside it, makes Retrofit throw
     * IllegalArgumentException when the request is built, before anything is sent.
     */
    @GET("api/directions/json")
    Call<ResponseBody> getDirections(@QueryMap Map<String, String> option);

    /**
     * Fetches one trip into TripHistoryDetailResponse, while getProviderHistory returns the list
     * model TripHistoryResponse.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("providertripdetail")
    Call<TripHistoryDetailResponse> getProviderTripDetail(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_provider_vehicle_detail")
    Call<VehicleDetailResponse> getProviderVehicleDetail(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("provider_reject_assigned_schedule_trip")
    Call<IsSuccessResponse> rejectAssignedScheduleTrip(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("assign_provider_schedule_request")
    Call<IsSuccessResponse> assignProviderScheduleRequest(@Body RequestBody body);

    /**
     * Returns the list model VehiclesResponse; a single vehicle comes back through
     * getProviderVehicleDetail instead.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_provider_vehicle_list")
    Call<VehiclesResponse> getProviderVehicleList(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("providerupdatetype")
    Call<IsSuccessResponse> updateProviderType(@Body RequestBody body);

    /**
     * Returns only IsSuccessResponse, so any local session cleanup after the call is up to the
     * caller.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("providerlogout")
    Call<IsSuccessResponse> providerLogout(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("forgotpassword")
    Call<IsSuccessResponse> forgotPassword(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("getlanguages")
    Call<LanguageResponse> getLanguages(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_provider_referal_credit")
    Call<IsSuccessResponse> getProviderReferralCredit(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("waiting_time_start_stop")
    Call<IsSuccessResponse> waitingTimeStartStop(@Body RequestBody body);

    /**
     * The two schedule list calls reply with different models, AcceptedTripsRespons here and
     * PendingTripsRespons next, so their JSON is parsed differently.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("assign_schedule_request")
    Call<AcceptedTripsRespons> assignScheduleRequest(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("not_assign_schedule_request")
    Call<PendingTripsRespons> getNotAssignScheduleRequest(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("twilio_voice_call")
    Call<IsSuccessResponse> twilioVoiceCall(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("providerhistory")
    Call<TripHistoryResponse> getProviderHistory(@Body RequestBody body);

    /**
     * Replies into AdvertisesModel, a data model rather than a response model, so Gson maps the
     * top-level JSON onto it directly.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("advertise_list")
    Call<AdvertisesModel> getAdvertiseList(@Body RequestBody body);

}
