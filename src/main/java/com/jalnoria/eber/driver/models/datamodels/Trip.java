/*
 * Holds one trip record decoded from JSON by Gson. Each private field is bound to a fixed JSON key
 * by @SerializedName, and @Expose marks it for inclusion when Gson is built to honour only exposed
 * fields. Gson writes the fields reflectively and callers read them through the getters. Every
 * field also has a setter except the last seven declared, which can only be read. Nothing is
 * computed, checked or cross-validated here, so each amount, flag and time is the JSON value
 * converted to the field's declared type. A missing key leaves its field null, or false for the
 * two primitive booleans.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Java supplies the no-argument one. Gson can create instances
 * through it, which runs the "= null" list initialisers before any JSON value is written. Those
 * initialisers give the same value the fields would have by default. A list whose key is missing
 * therefore stays null, not empty.
 */
public class Trip {

    /**
     * Time values in this class, including this one, are kept as raw JSON text and nothing here
     * parses them. Their format is whatever the JSON carried. Gson's String handling also accepts
     * a JSON number and keeps its text, so 42 would arrive as "42".
     */
    @SerializedName("accepted_time")
    @Expose
    private String acceptedTime;
    /**
     * Declared as List<Object>, so Gson picks each element's Java type from the JSON token alone.
     * Strings become String, numbers become Double, true and false become Boolean, nested objects
     * become Map and nested arrays become List. For example, ["a", 2, {"k": 1}] yields "a", 2.0
     * and a map from "k" to 1.0. Callers must check types with instanceof before casting.
     */
    @SerializedName("accessibility")
    @Expose
    private List<Object> accessibility = null;
    @SerializedName("admin_currency")
    @Expose
    private String adminCurrency;
    /**
     * Read independently of admin_currency above, so either can be present without the other. The
     * key spells currencycode as one word, with no underscore before code, and must stay that way
     * to match.
     */
    @SerializedName("admin_currencycode")
    @Expose
    private String adminCurrencycode;
    /**
     * Integer fields accept only whole JSON numbers. Gson's reader turns both 12 and 12.0 into 12.
     * A value of 12.5 cannot be represented, so the whole parse fails with JsonSyntaxException and
     * no Trip is produced at all.
     */
    @SerializedName("base_distance_cost")
    @Expose
    private Integer baseDistanceCost;
    /**
     * Integer also bounds the range. A JSON value above 2147483647, such as 3000000000, fails the
     * parse the same way a fraction does; it does not wrap around to a negative number.
     */
    @SerializedName("bearing")
    @Expose
    private Integer bearing;
    /**
     * A boxed Boolean has three states: null when the key is absent or its value is JSON null,
     * otherwise true or false. Gson also accepts the quoted form, so "true" becomes true. Any
     * other string, such as "yes", becomes false instead of failing.
     */
    @SerializedName("book_for_someone_else")
    @Expose
    private Boolean bookForSomeoneElse;
    /**
     * The booked_user_* fields from here through booked_user_picture are each read from their own
     * key. Nothing in this class ties them to book_for_someone_else, so any of them can be null or
     * filled whatever that flag holds.
     */
    @SerializedName("booked_user_email")
    @Expose
    private String bookedUserEmail;
    @SerializedName("booked_user_first_name")
    @Expose
    private String bookedUserFirstName;
    @SerializedName("booked_user_last_name")
    @Expose
    private String bookedUserLastName;
    @SerializedName("booked_user_phone")
    @Expose
    private String bookedUserPhone;
    @SerializedName("booked_user_picture")
    @Expose
    private String bookedUserPicture;
    /**
     * Free text as received. It is null both when the key is missing and when the JSON value is
     * null, so a caller cannot tell those two cases apart from this field alone.
     */
    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason;
    /**
     * Amounts in this class mix Integer and Double. This one is Integer, so the whole-number rule
     * above applies. Adding it to a Double amount such as fixed_price promotes the sum to double.
     */
    @SerializedName("card_payment")
    @Expose
    private Integer cardPayment;
    /**
     * Unlike card_payment and cash_payment on either side, this field is a Boolean. The JSON must
     * carry true, false or a string here; a number such as 1 fails the parse with
     * JsonSyntaxException.
     */
    @SerializedName("cash_confirmation")
    @Expose
    private Boolean cashConfirmation;
    @SerializedName("cash_payment")
    @Expose
    private Integer cashPayment;
    /**
     * Gson keeps the text of a JSON number or boolean sent under a String key, so "city_id": 42
     * arrives as "42". A JSON object or array under this key fails the parse.
     */
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("complete_date_tag")
    @Expose
    private String completeDateTag;
    /**
     * Typed as Object, so the class of the held value depends on the JSON. A string stays String,
     * a number becomes Double and an object becomes a Map. Code expecting a particular shape
     * should test with instanceof first, because a blind cast throws ClassCastException when the
     * JSON carries another shape.
     */
    @SerializedName("confirmed_provider")
    @Expose
    private Object confirmedProvider;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    /**
     * Kept as text together with updated_at further down. The two keys are independent, and
     * nothing here checks that one is earlier than the other.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * This pair is read independently of the admin_ pair above. No field or method here converts
     * between the two currencies; each amount is stored exactly as sent.
     */
    @SerializedName("currencycode")
    @Expose
    private String currencycode;
    /**
     * current_provider and current_providers are different keys with different types: a single
     * Object here and a list just below. The class never reconciles them, so they can disagree.
     */
    @SerializedName("current_provider")
    @Expose
    private Object currentProvider;
    /**
     * Initialised to null, not to an empty list. When the key is absent, iterating this list
     * without a null check throws NullPointerException.
     */
    @SerializedName("current_providers")
    @Expose
    private List<Object> currentProviders = null;
    @SerializedName("destination_address")
    @Expose
    private String destinationAddress;
    /**
     * This key is camelCase, unlike most snake_case keys here, and must stay that way to match.
     * Elements are Double, so [1.5, 2] becomes [1.5, 2.0]. A JSON null element becomes a null
     * entry, and unboxing it to double throws NullPointerException. Nothing checks the list's
     * length, so reading index 1 of a one-element list throws IndexOutOfBoundsException.
     */
    @SerializedName("destinationLocation")
    @Expose
    private List<Double> destinationLocation = null;
    @SerializedName("distance_cost")
    @Expose
    private Integer distanceCost;
    /**
     * A Double accepts fractions: 10.25 stays 10.25 and 10 becomes 10.0. Gson also parses a
     * numeric string such as "10.5" into 10.5 here. A non-numeric string fails the whole parse.
     */
    @SerializedName("fixed_price")
    @Expose
    private Double fixedPrice;
    /**
     * floor must be a whole number, while room_number further down is a String. So a room value
     * like "12B" fits, but a floor sent as text that is not a number fails the parse.
     */
    @SerializedName("floor")
    @Expose
    private Integer floor;
    /**
     * The JSON key "_id" lands in id, and serialising this object writes "_id" again, not "id".
     * This String is separate from unique_id further down, an Integer read from its own key; the
     * class never links the two.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("invoice_number")
    @Expose
    private String invoiceNumber;
    /**
     * This is a Boolean, whereas is_cancellation_fee below and many other is_* keys are Integer.
     * The is_ prefix alone does not tell which JSON type a key must carry, so check each field's
     * declared type before changing the JSON format.
     */
    @SerializedName("is_amount_refund")
    @Expose
    private Boolean isAmountRefund;
    /**
     * As an Integer, this key must carry a number. JSON true or false here fails the parse with
     * JsonSyntaxException. What each number means is not defined anywhere in this class.
     */
    @SerializedName("is_cancellation_fee")
    @Expose
    private Integer isCancellationFee;
    @SerializedName("is_favourite_provider")
    @Expose
    private Boolean isFavouriteProvider;
    @SerializedName("is_fixed_fare")
    @Expose
    private Boolean isFixedFare;
    @SerializedName("is_min_fare_used")
    @Expose
    private Integer isMinFareUsed;
    /**
     * Integer flags such as this one are null when their key is absent. Writing int paid =
     * trip.getIsPaid() then throws NullPointerException. Check for null before unboxing, or
     * compare with equals against a boxed constant.
     */
    @SerializedName("is_paid")
    @Expose
    private Integer isPaid;
    @SerializedName("is_pending_payments")
    @Expose
    private Integer isPendingPayments;
    @SerializedName("is_provider_accepted")
    @Expose
    private Integer isProviderAccepted;
    @SerializedName("is_provider_earning_set_in_wallet")
    @Expose
    private Boolean isProviderEarningSetInWallet;
    @SerializedName("is_provider_invoice_send")
    @Expose
    private Boolean isProviderInvoiceSend;
    @SerializedName("is_provider_invoice_show")
    @Expose
    private Integer isProviderInvoiceShow;
    @SerializedName("is_provider_rated")
    @Expose
    private Integer isProviderRated;
    @SerializedName("is_provider_status")
    @Expose
    private Integer isProviderStatus;
    /**
     * A Boolean flag, unlike the Integer trip-state flags such as is_trip_end. Code that tests it
     * with if (trip.getIsScheduleTrip()) unboxes it and throws NullPointerException when the key
     * was missing.
     */
    @SerializedName("is_schedule_trip")
    @Expose
    private Boolean isScheduleTrip;
    @SerializedName("is_surge_hours")
    @Expose
    private Integer isSurgeHours;
    /**
     * is_tip and is_toll are Booleans, while tip_amount and toll_amount are separate Integer keys.
     * Nothing here forces an amount to zero when its flag is false, or the reverse.
     */
    @SerializedName("is_tip")
    @Expose
    private Boolean isTip;
    @SerializedName("is_toll")
    @Expose
    private Boolean isToll;
    @SerializedName("is_transfered")
    @Expose
    private Boolean isTransfered;
    /**
     * The three cancellation keys, is_trip_cancelled, is_trip_cancelled_by_provider and
     * is_trip_cancelled_by_user, are read independently. Nothing in this class makes the general
     * one agree with the other two.
     */
    @SerializedName("is_trip_cancelled")
    @Expose
    private Integer isTripCancelled;
    @SerializedName("is_trip_cancelled_by_provider")
    @Expose
    private Integer isTripCancelledByProvider;
    @SerializedName("is_trip_cancelled_by_user")
    @Expose
    private Integer isTripCancelledByUser;
    /**
     * is_trip_completed and is_trip_end are separate Integer keys, each possibly null. The class
     * defines no ordering or relationship between them.
     */
    @SerializedName("is_trip_completed")
    @Expose
    private Integer isTripCompleted;
    @SerializedName("is_trip_end")
    @Expose
    private Integer isTripEnd;
    @SerializedName("is_trip_inside_zone_queue")
    @Expose
    private Boolean isTripInsideZoneQueue;
    @SerializedName("is_user_invoice_send")
    @Expose
    private Boolean isUserInvoiceSend;
    @SerializedName("is_user_invoice_show")
    @Expose
    private Integer isUserInvoiceShow;
    @SerializedName("is_user_rated")
    @Expose
    private Integer isUserRated;
    /**
     * A count stored as Integer. It is null rather than zero when the key is absent, so arithmetic
     * on it needs a null check first.
     */
    @SerializedName("no_of_time_send_request")
    @Expose
    private Integer noOfTimeSendRequest;
    @SerializedName("pay_to_provider")
    @Expose
    private Integer payToProvider;
    /**
     * payment_error and payment_error_message are two separate strings from two keys. Either can
     * be null while the other is set.
     */
    @SerializedName("payment_error")
    @Expose
    private String paymentError;
    @SerializedName("payment_error_message")
    @Expose
    private String paymentErrorMessage;
    /**
     * The mode arrives as a bare number and passes through unchanged. This class defines no names
     * or allowed range for its values.
     */
    @SerializedName("payment_mode")
    @Expose
    private Integer paymentMode;
    /**
     * The same Object typing applies as for accessibility. Each transaction entry that is a JSON
     * object arrives as a Map with Double numbers, not as a typed model.
     */
    @SerializedName("payment_transaction")
    @Expose
    private List<Object> paymentTransaction = null;
    @SerializedName("promo_payment")
    @Expose
    private Integer promoPayment;
    @SerializedName("promo_referral_amount")
    @Expose
    private Integer promoReferralAmount;
    @SerializedName("provider_arrived_time")
    @Expose
    private String providerArrivedTime;
    @SerializedName("provider_first_name")
    @Expose
    private String providerFirstName;
    /**
     * Although the name reads like a yes/no value, this field is an Integer. The JSON must send a
     * number, and a JSON boolean fails the parse.
     */
    @SerializedName("provider_have_cash")
    @Expose
    private Integer providerHaveCash;
    @SerializedName("provider_id")
    @Expose
    private String providerId;
    @SerializedName("provider_income_set_in_wallet")
    @Expose
    private Integer providerIncomeSetInWallet;
    @SerializedName("provider_language")
    @Expose
    private List<Object> providerLanguage = null;
    @SerializedName("provider_last_name")
    @Expose
    private String providerLastName;
    /**
     * Unlike sourceLocation and destinationLocation, this list is List<Object>. Numeric elements
     * still arrive as Double at runtime, but callers must cast each one, and a string element
     * would also be accepted without error.
     */
    @SerializedName("providerLocation")
    @Expose
    private List<Object> providerLocation = null;
    @SerializedName("provider_miscellaneous_fee")
    @Expose
    private Integer providerMiscellaneousFee;
    /**
     * A Double, while its admin-currency counterpart on the next key is an Integer. A fraction is
     * accepted here, but a fraction under the admin-currency key fails the parse.
     */
    @SerializedName("provider_service_fees")
    @Expose
    private Double providerServiceFees;
    @SerializedName("provider_service_fees_in_admin_currency")
    @Expose
    private Integer providerServiceFeesInAdminCurrency;
    @SerializedName("provider_tax_fee")
    @Expose
    private Integer providerTaxFee;
    @SerializedName("provider_trip_end_time")
    @Expose
    private String providerTripEndTime;
    @SerializedName("provider_trip_start_time")
    @Expose
    private String providerTripStartTime;
    /**
     * Gson keeps JSON order and any duplicates in this list. Since elements are Object, contains
     * compares with equals, so a String id does not match a Double with the same digits.
     */
    @SerializedName("providers_id_that_rejected_trip")
    @Expose
    private List<Object> providersIdThatRejectedTrip = null;
    @SerializedName("received_trip_from_gender")
    @Expose
    private List<Object> receivedTripFromGender = null;
    @SerializedName("referral_payment")
    @Expose
    private Integer referralPayment;
    @SerializedName("refund_amount")
    @Expose
    private Integer refundAmount;
    @SerializedName("remaining_payment")
    @Expose
    private Integer remainingPayment;
    @SerializedName("room_number")
    @Expose
    private String roomNumber;
    /**
     * schedule_start_time and server_start_time_for_schedule are two independent strings. Nothing
     * here derives one from the other or converts using the timezone field.
     */
    @SerializedName("schedule_start_time")
    @Expose
    private String scheduleStartTime;
    @SerializedName("schedule_total_distance")
    @Expose
    private Integer scheduleTotalDistance;
    @SerializedName("server_start_time_for_schedule")
    @Expose
    private String serverStartTimeForSchedule;
    @SerializedName("service_total_in_admin_currency")
    @Expose
    private Integer serviceTotalInAdminCurrency;
    @SerializedName("service_type_id")
    @Expose
    private String serviceTypeId;
    @SerializedName("source_address")
    @Expose
    private String sourceAddress;
    @SerializedName("sourceLocation")
    @Expose
    private List<Double> sourceLocation = null;
    @SerializedName("speed")
    @Expose
    private Integer speed;
    @SerializedName("surge_base_price")
    @Expose
    private Integer surgeBasePrice;
    @SerializedName("surge_base_price_distance")
    @Expose
    private Integer surgeBasePriceDistance;
    @SerializedName("surge_base_price_time")
    @Expose
    private Integer surgeBasePriceTime;
    /**
     * The surge_* values are independent Integers. Nothing here recomputes surge_fee from
     * surge_multiplier or from the surge_base_price fields; each holds whatever its key carried.
     */
    @SerializedName("surge_fee")
    @Expose
    private Integer surgeFee;
    @SerializedName("surge_multiplier")
    @Expose
    private Integer surgeMultiplier;
    @SerializedName("tax_fee")
    @Expose
    private Integer taxFee;
    /**
     * Typed as Object like confirmed_provider. It may hold a String, a Double, a Map or null
     * depending on what the JSON sends.
     */
    @SerializedName("temp_provider_id")
    @Expose
    private Object tempProviderId;
    @SerializedName("time_cost")
    @Expose
    private Integer timeCost;
    /**
     * Stored as plain text. The class never turns it into a java.util.TimeZone or uses it to read
     * the time strings.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("tip_amount")
    @Expose
    private Integer tipAmount;
    @SerializedName("toll_amount")
    @Expose
    private Integer tollAmount;
    /**
     * total and the total_after_* keys that follow are each read from their own key. Nothing here
     * derives one from another or checks that they decrease in any order. Callers combining them
     * must take the values as given and handle null in each.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("total_after_promo_payment")
    @Expose
    private Integer totalAfterPromoPayment;
    @SerializedName("total_after_referral_payment")
    @Expose
    private Integer totalAfterReferralPayment;
    @SerializedName("total_after_surge_fees")
    @Expose
    private Integer totalAfterSurgeFees;
    @SerializedName("total_after_tax_fees")
    @Expose
    private Integer totalAfterTaxFees;
    @SerializedName("total_after_wallet_payment")
    @Expose
    private Integer totalAfterWalletPayment;
    @SerializedName("total_distance")
    @Expose
    private Integer totalDistance;
    @SerializedName("total_in_admin_currency")
    @Expose
    private Integer totalInAdminCurrency;
    @SerializedName("total_service_fees")
    @Expose
    private Integer totalServiceFees;
    @SerializedName("total_time")
    @Expose
    private Integer totalTime;
    @SerializedName("total_waiting_time")
    @Expose
    private Integer totalWaitingTime;
    @SerializedName("trip_service_city_type_id")
    @Expose
    private String tripServiceCityTypeId;
    @SerializedName("trip_type")
    @Expose
    private Integer tripType;
    @SerializedName("trip_type_amount")
    @Expose
    private Integer tripTypeAmount;
    /**
     * An Integer identifier separate from the String id read from "_id". A value beyond Integer
     * range fails the whole parse.
     */
    @SerializedName("unique_id")
    @Expose
    private Integer uniqueId;
    @SerializedName("unit")
    @Expose
    private Integer unit;
    /**
     * Kept as text exactly as received. No comparison with created_at happens in this class.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_create_time")
    @Expose
    private String userCreateTime;
    @SerializedName("user_first_name")
    @Expose
    private String userFirstName;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_last_name")
    @Expose
    private String userLastName;
    @SerializedName("user_miscellaneous_fee")
    @Expose
    private Integer userMiscellaneousFee;
    @SerializedName("user_tax_fee")
    @Expose
    private Integer userTaxFee;
    /**
     * user_type is an Integer, while user_type_id is an Object that may be a String, Double, Map
     * or null. The two are not kept consistent by this class.
     */
    @SerializedName("user_type")
    @Expose
    private Integer userType;
    @SerializedName("user_type_id")
    @Expose
    private Object userTypeId;
    /**
     * Maps the JSON key "__v", which has two leading underscores, to the field v. Serialising
     * writes "__v" back.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    @SerializedName("waiting_time_cost")
    @Expose
    private Integer waitingTimeCost;
    @SerializedName("wallet_payment")
    @Expose
    private Integer walletPayment;
    /**
     * The fields from here to the end have getters but no setters. Inside this class they receive
     * values only from Gson's reflective field writes during parsing.
     */
    @SerializedName("car_rental_id")
    @Expose
    private String carRentalId;
    /**
     * The key "typename" is lower case and one word. A JSON key spelled type_name would not match,
     * and this field would stay null.
     */
    @SerializedName("typename")
    @Expose
    private String typename;
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    /**
     * estimated_fare and estimated_time are Doubles, so fractional values parse. Like the other
     * boxed fields, they are null when their keys are absent.
     */
    @SerializedName("estimated_fare")
    @Expose
    private Double estimatedFare;
    @SerializedName("estimated_time")
    @Expose
    private Double estimatedTime;
    /**
     * A primitive boolean, so it can never be null. An absent key or a JSON null both leave it
     * false, which makes "not sent" indistinguishable from false.
     */
    @SerializedName("is_pay_on_account")
    @Expose
    private boolean isPayOnAccount;
    /**
     * Also a primitive boolean with the same absent-means-false behaviour. Its getter is named
     * getIsTipSubmitted, following the other getIs* names rather than isPayOnAccount's pattern.
     */
    @SerializedName("is_tip_submitted")
    @Expose
    private boolean isTipSubmitted;

    /**
     * 
     * @return
     *     The acceptedTime
     */
    public String getAcceptedTime() {
        // Returns the stored String as is. It may be null when accepted_time was absent from the
        // JSON.
        return acceptedTime;
    }

    /**
     * 
     * @param acceptedTime
     *     The accepted_time
     */
    public void setAcceptedTime(String acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    /**
     * 
     * @return
     *     The accessibility
     */
    public List<Object> getAccessibility() {
        // Returns the list object held by this Trip itself, not a copy. Adding to or removing from
        // the returned list changes this record.
        return accessibility;
    }

    /**
     * 
     * @param accessibility
     *     The accessibility
     */
    public void setAccessibility(List<Object> accessibility) {
        // Stores the caller's list reference directly. Later changes the caller makes to that list
        // show up through getAccessibility. Passing null is accepted.
        this.accessibility = accessibility;
    }

    /**
     * 
     * @return
     *     The adminCurrency
     */
    public String getAdminCurrency() {
        return adminCurrency;
    }

    /**
     * 
     * @param adminCurrency
     *     The admin_currency
     */
    public void setAdminCurrency(String adminCurrency) {
        this.adminCurrency = adminCurrency;
    }

    /**
     * 
     * @return
     *     The adminCurrencycode
     */
    public String getAdminCurrencycode() {
        return adminCurrencycode;
    }

    /**
     * 
     * @param adminCurrencycode
     *     The admin_currencycode
     */
    public void setAdminCurrencycode(String adminCurrencycode) {
        this.adminCurrencycode = adminCurrencycode;
    }

    /**
     * 
     * @return
     *     The baseDistanceCost
     */
    public Integer getBaseDistanceCost() {
        return baseDistanceCost;
    }

    /**
     * 
     * @param baseDistanceCost
     *     The base_distance_cost
     */
    public void setBaseDistanceCost(Integer baseDistanceCost) {
        this.baseDistanceCost = baseDistanceCost;
    }

    /**
     * 
     * @return
     *     The bearing
     */
    public Integer getBearing() {
        return bearing;
    }

    /**
     * 
     * @param bearing
     *     The bearing
     */
    public void setBearing(Integer bearing) {
        this.bearing = bearing;
    }

    /**
     * 
     * @return
     *     The bookForSomeoneElse
     */
    public Boolean getBookForSomeoneElse() {
        return bookForSomeoneElse;
    }

    /**
     * 
     * @param bookForSomeoneElse
     *     The book_for_someone_else
     */
    public void setBookForSomeoneElse(Boolean bookForSomeoneElse) {
        this.bookForSomeoneElse = bookForSomeoneElse;
    }

    /**
     * 
     * @return
     *     The bookedUserEmail
     */
    public String getBookedUserEmail() {
        return bookedUserEmail;
    }

    /**
     * 
     * @param bookedUserEmail
     *     The booked_user_email
     */
    public void setBookedUserEmail(String bookedUserEmail) {
        this.bookedUserEmail = bookedUserEmail;
    }

    /**
     * 
     * @return
     *     The bookedUserFirstName
     */
    public String getBookedUserFirstName() {
        return bookedUserFirstName;
    }

    /**
     * 
     * @param bookedUserFirstName
     *     The booked_user_first_name
     */
    public void setBookedUserFirstName(String bookedUserFirstName) {
        this.bookedUserFirstName = bookedUserFirstName;
    }

    /**
     * 
     * @return
     *     The bookedUserLastName
     */
    public String getBookedUserLastName() {
        return bookedUserLastName;
    }

    /**
     * 
     * @param bookedUserLastName
     *     The booked_user_last_name
     */
    public void setBookedUserLastName(String bookedUserLastName) {
        this.bookedUserLastName = bookedUserLastName;
    }

    /**
     * 
     * @return
     *     The bookedUserPhone
     */
    public String getBookedUserPhone() {
        return bookedUserPhone;
    }

    /**
     * 
     * @param bookedUserPhone
     *     The booked_user_phone
     */
    public void setBookedUserPhone(String bookedUserPhone) {
        this.bookedUserPhone = bookedUserPhone;
    }

    /**
     * 
     * @return
     *     The bookedUserPicture
     */
    public String getBookedUserPicture() {
        return bookedUserPicture;
    }

    /**
     * 
     * @param bookedUserPicture
     *     The booked_user_picture
     */
    public void setBookedUserPicture(String bookedUserPicture) {
        this.bookedUserPicture = bookedUserPicture;
    }

    /**
     * 
     * @return
     *     The cancelReason
     */
    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * 
     * @param cancelReason
     *     The cancel_reason
     */
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * 
     * @return
     *     The cardPayment
     */
    public Integer getCardPayment() {
        return cardPayment;
    }

    /**
     * 
     * @param cardPayment
     *     The card_payment
     */
    public void setCardPayment(Integer cardPayment) {
        this.cardPayment = cardPayment;
    }

    /**
     * 
     * @return
     *     The cashConfirmation
     */
    public Boolean getCashConfirmation() {
        return cashConfirmation;
    }

    /**
     * 
     * @param cashConfirmation
     *     The cash_confirmation
     */
    public void setCashConfirmation(Boolean cashConfirmation) {
        this.cashConfirmation = cashConfirmation;
    }

    /**
     * 
     * @return
     *     The cashPayment
     */
    public Integer getCashPayment() {
        return cashPayment;
    }

    /**
     * 
     * @param cashPayment
     *     The cash_payment
     */
    public void setCashPayment(Integer cashPayment) {
        this.cashPayment = cashPayment;
    }

    /**
     * 
     * @return
     *     The cityId
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * 
     * @param cityId
     *     The city_id
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * 
     * @return
     *     The completeDateTag
     */
    public String getCompleteDateTag() {
        return completeDateTag;
    }

    /**
     * 
     * @param completeDateTag
     *     The complete_date_tag
     */
    public void setCompleteDateTag(String completeDateTag) {
        this.completeDateTag = completeDateTag;
    }

    /**
     * 
     * @return
     *     The confirmedProvider
     */
    public Object getConfirmedProvider() {
        return confirmedProvider;
    }

    /**
     * 
     * @param confirmedProvider
     *     The confirmed_provider
     */
    public void setConfirmedProvider(Object confirmedProvider) {
        this.confirmedProvider = confirmedProvider;
    }

    /**
     * 
     * @return
     *     The countryId
     */
    public String getCountryId() {
        return countryId;
    }

    /**
     * 
     * @param countryId
     *     The country_id
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * 
     * @param currency
     *     The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * 
     * @return
     *     The currencycode
     */
    public String getCurrencycode() {
        return currencycode;
    }

    /**
     * 
     * @param currencycode
     *     The currencycode
     */
    public void setCurrencycode(String currencycode) {
        this.currencycode = currencycode;
    }

    /**
     * 
     * @return
     *     The currentProvider
     */
    public Object getCurrentProvider() {
        return currentProvider;
    }

    /**
     * 
     * @param currentProvider
     *     The current_provider
     */
    public void setCurrentProvider(Object currentProvider) {
        this.currentProvider = currentProvider;
    }

    /**
     * 
     * @return
     *     The currentProviders
     */
    public List<Object> getCurrentProviders() {
        // Returns the held list reference, which is null when current_providers was absent. Check
        // for null before calling size or iterating.
        return currentProviders;
    }

    /**
     * 
     * @param currentProviders
     *     The current_providers
     */
    public void setCurrentProviders(List<Object> currentProviders) {
        this.currentProviders = currentProviders;
    }

    /**
     * 
     * @return
     *     The destinationAddress
     */
    public String getDestinationAddress() {
        return destinationAddress;
    }

    /**
     * 
     * @param destinationAddress
     *     The destination_address
     */
    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * 
     * @return
     *     The destinationLocation
     */
    public List<Double> getDestinationLocation() {
        // May return null, or a list of any length. Verify both before reading coordinates by
        // index.
        return destinationLocation;
    }

    /**
     * 
     * @param destinationLocation
     *     The destinationLocation
     */
    public void setDestinationLocation(List<Double> destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    /**
     * 
     * @return
     *     The distanceCost
     */
    public Integer getDistanceCost() {
        return distanceCost;
    }

    /**
     * 
     * @param distanceCost
     *     The distance_cost
     */
    public void setDistanceCost(Integer distanceCost) {
        this.distanceCost = distanceCost;
    }

    /**
     * 
     * @return
     *     The fixedPrice
     */
    public Double getFixedPrice() {
        return fixedPrice;
    }

    /**
     * 
     * @param fixedPrice
     *     The fixed_price
     */
    public void setFixedPrice(Double fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    /**
     * 
     * @return
     *     The floor
     */
    public Integer getFloor() {
        return floor;
    }

    /**
     * 
     * @param floor
     *     The floor
     */
    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        // Returns the value read from "_id". It is null when the key was missing, so code using it
        // as a map key or request parameter should check first.
        return id;
    }

    /**
     * 
     * @param id
     *     The _id
     */
    public void setId(String id) {
        // Replaces the value that toJson would write under "_id". Nothing here keeps it consistent
        // with unique_id.
        this.id = id;
    }

    /**
     * 
     * @return
     *     The invoiceNumber
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * 
     * @param invoiceNumber
     *     The invoice_number
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * 
     * @return
     *     The isAmountRefund
     */
    public Boolean getIsAmountRefund() {
        return isAmountRefund;
    }

    /**
     * 
     * @param isAmountRefund
     *     The is_amount_refund
     */
    public void setIsAmountRefund(Boolean isAmountRefund) {
        this.isAmountRefund = isAmountRefund;
    }

    /**
     * 
     * @return
     *     The isCancellationFee
     */
    public Integer getIsCancellationFee() {
        return isCancellationFee;
    }

    /**
     * 
     * @param isCancellationFee
     *     The is_cancellation_fee
     */
    public void setIsCancellationFee(Integer isCancellationFee) {
        this.isCancellationFee = isCancellationFee;
    }

    /**
     * 
     * @return
     *     The isFavouriteProvider
     */
    public Boolean getIsFavouriteProvider() {
        return isFavouriteProvider;
    }

    /**
     * 
     * @param isFavouriteProvider
     *     The is_favourite_provider
     */
    public void setIsFavouriteProvider(Boolean isFavouriteProvider) {
        this.isFavouriteProvider = isFavouriteProvider;
    }

    /**
     * 
     * @return
     *     The isFixedFare
     */
    public Boolean getIsFixedFare() {
        return isFixedFare;
    }

    /**
     * 
     * @param isFixedFare
     *     The is_fixed_fare
     */
    public void setIsFixedFare(Boolean isFixedFare) {
        this.isFixedFare = isFixedFare;
    }

    /**
     * 
     * @return
     *     The isMinFareUsed
     */
    public Integer getIsMinFareUsed() {
        return isMinFareUsed;
    }

    /**
     * 
     * @param isMinFareUsed
     *     The is_min_fare_used
     */
    public void setIsMinFareUsed(Integer isMinFareUsed) {
        this.isMinFareUsed = isMinFareUsed;
    }

    /**
     * 
     * @return
     *     The isPaid
     */
    public Integer getIsPaid() {
        // Returns the boxed Integer unchanged. Assigning it to an int unboxes it and throws
        // NullPointerException when the key was absent.
        return isPaid;
    }

    /**
     * 
     * @param isPaid
     *     The is_paid
     */
    public void setIsPaid(Integer isPaid) {
        this.isPaid = isPaid;
    }

    /**
     * 
     * @return
     *     The isPendingPayments
     */
    public Integer getIsPendingPayments() {
        return isPendingPayments;
    }

    /**
     * 
     * @param isPendingPayments
     *     The is_pending_payments
     */
    public void setIsPendingPayments(Integer isPendingPayments) {
        this.isPendingPayments = isPendingPayments;
    }

    /**
     * 
     * @return
     *     The isProviderAccepted
     */
    public Integer getIsProviderAccepted() {
        return isProviderAccepted;
    }

    /**
     * 
     * @param isProviderAccepted
     *     The is_provider_accepted
     */
    public void setIsProviderAccepted(Integer isProviderAccepted) {
        this.isProviderAccepted = isProviderAccepted;
    }

    /**
     * 
     * @return
     *     The isProviderEarningSetInWallet
     */
    public Boolean getIsProviderEarningSetInWallet() {
        return isProviderEarningSetInWallet;
    }

    /**
     * 
     * @param isProviderEarningSetInWallet
     *     The is_provider_earning_set_in_wallet
     */
    public void setIsProviderEarningSetInWallet(Boolean isProviderEarningSetInWallet) {
        this.isProviderEarningSetInWallet = isProviderEarningSetInWallet;
    }

    /**
     * 
     * @return
     *     The isProviderInvoiceSend
     */
    public Boolean getIsProviderInvoiceSend() {
        return isProviderInvoiceSend;
    }

    /**
     * 
     * @param isProviderInvoiceSend
     *     The is_provider_invoice_send
     */
    public void setIsProviderInvoiceSend(Boolean isProviderInvoiceSend) {
        this.isProviderInvoiceSend = isProviderInvoiceSend;
    }

    /**
     * 
     * @return
     *     The isProviderInvoiceShow
     */
    public Integer getIsProviderInvoiceShow() {
        return isProviderInvoiceShow;
    }

    /**
     * 
     * @param isProviderInvoiceShow
     *     The is_provider_invoice_show
     */
    public void setIsProviderInvoiceShow(Integer isProviderInvoiceShow) {
        this.isProviderInvoiceShow = isProviderInvoiceShow;
    }

    /**
     * 
     * @return
     *     The isProviderRated
     */
    public Integer getIsProviderRated() {
        return isProviderRated;
    }

    /**
     * 
     * @param isProviderRated
     *     The is_provider_rated
     */
    public void setIsProviderRated(Integer isProviderRated) {
        this.isProviderRated = isProviderRated;
    }

    /**
     * 
     * @return
     *     The isProviderStatus
     */
    public Integer getIsProviderStatus() {
        return isProviderStatus;
    }

    /**
     * 
     * @param isProviderStatus
     *     The is_provider_status
     */
    public void setIsProviderStatus(Integer isProviderStatus) {
        this.isProviderStatus = isProviderStatus;
    }

    /**
     * 
     * @return
     *     The isScheduleTrip
     */
    public Boolean getIsScheduleTrip() {
        // Returns null, true or false. Test with Boolean.TRUE.equals(...) to treat null as false
        // without risking NullPointerException.
        return isScheduleTrip;
    }

    /**
     * 
     * @param isScheduleTrip
     *     The is_schedule_trip
     */
    public void setIsScheduleTrip(Boolean isScheduleTrip) {
        this.isScheduleTrip = isScheduleTrip;
    }

    /**
     * 
     * @return
     *     The isSurgeHours
     */
    public Integer getIsSurgeHours() {
        return isSurgeHours;
    }

    /**
     * 
     * @param isSurgeHours
     *     The is_surge_hours
     */
    public void setIsSurgeHours(Integer isSurgeHours) {
        this.isSurgeHours = isSurgeHours;
    }

    /**
     * 
     * @return
     *     The isTip
     */
    public Boolean getIsTip() {
        return isTip;
    }

    /**
     * 
     * @param isTip
     *     The is_tip
     */
    public void setIsTip(Boolean isTip) {
        this.isTip = isTip;
    }

    /**
     * 
     * @return
     *     The isToll
     */
    public Boolean getIsToll() {
        return isToll;
    }

    /**
     * 
     * @param isToll
     *     The is_toll
     */
    public void setIsToll(Boolean isToll) {
        this.isToll = isToll;
    }

    /**
     * 
     * @return
     *     The isTransfered
     */
    public Boolean getIsTransfered() {
        return isTransfered;
    }

    /**
     * 
     * @param isTransfered
     *     The is_transfered
     */
    public void setIsTransfered(Boolean isTransfered) {
        this.isTransfered = isTransfered;
    }

    /**
     * 
     * @return
     *     The isTripCancelled
     */
    public Integer getIsTripCancelled() {
        return isTripCancelled;
    }

    /**
     * 
     * @param isTripCancelled
     *     The is_trip_cancelled
     */
    public void setIsTripCancelled(Integer isTripCancelled) {
        this.isTripCancelled = isTripCancelled;
    }

    /**
     * 
     * @return
     *     The isTripCancelledByProvider
     */
    public Integer getIsTripCancelledByProvider() {
        return isTripCancelledByProvider;
    }

    /**
     * 
     * @param isTripCancelledByProvider
     *     The is_trip_cancelled_by_provider
     */
    public void setIsTripCancelledByProvider(Integer isTripCancelledByProvider) {
        this.isTripCancelledByProvider = isTripCancelledByProvider;
    }

    /**
     * 
     * @return
     *     The isTripCancelledByUser
     */
    public Integer getIsTripCancelledByUser() {
        return isTripCancelledByUser;
    }

    /**
     * 
     * @param isTripCancelledByUser
     *     The is_trip_cancelled_by_user
     */
    public void setIsTripCancelledByUser(Integer isTripCancelledByUser) {
        this.isTripCancelledByUser = isTripCancelledByUser;
    }

    /**
     * 
     * @return
     *     The isTripCompleted
     */
    public Integer getIsTripCompleted() {
        return isTripCompleted;
    }

    /**
     * 
     * @param isTripCompleted
     *     The is_trip_completed
     */
    public void setIsTripCompleted(Integer isTripCompleted) {
        this.isTripCompleted = isTripCompleted;
    }

    /**
     * 
     * @return
     *     The isTripEnd
     */
    public Integer getIsTripEnd() {
        return isTripEnd;
    }

    /**
     * 
     * @param isTripEnd
     *     The is_trip_end
     */
    public void setIsTripEnd(Integer isTripEnd) {
        this.isTripEnd = isTripEnd;
    }

    /**
     * 
     * @return
     *     The isTripInsideZoneQueue
     */
    public Boolean getIsTripInsideZoneQueue() {
        return isTripInsideZoneQueue;
    }

    /**
     * 
     * @param isTripInsideZoneQueue
     *     The is_trip_inside_zone_queue
     */
    public void setIsTripInsideZoneQueue(Boolean isTripInsideZoneQueue) {
        this.isTripInsideZoneQueue = isTripInsideZoneQueue;
    }

    /**
     * 
     * @return
     *     The isUserInvoiceSend
     */
    public Boolean getIsUserInvoiceSend() {
        return isUserInvoiceSend;
    }

    /**
     * 
     * @param isUserInvoiceSend
     *     The is_user_invoice_send
     */
    public void setIsUserInvoiceSend(Boolean isUserInvoiceSend) {
        this.isUserInvoiceSend = isUserInvoiceSend;
    }

    /**
     * 
     * @return
     *     The isUserInvoiceShow
     */
    public Integer getIsUserInvoiceShow() {
        return isUserInvoiceShow;
    }

    /**
     * 
     * @param isUserInvoiceShow
     *     The is_user_invoice_show
     */
    public void setIsUserInvoiceShow(Integer isUserInvoiceShow) {
        this.isUserInvoiceShow = isUserInvoiceShow;
    }

    /**
     * 
     * @return
     *     The isUserRated
     */
    public Integer getIsUserRated() {
        return isUserRated;
    }

    /**
     * 
     * @param isUserRated
     *     The is_user_rated
     */
    public void setIsUserRated(Integer isUserRated) {
        this.isUserRated = isUserRated;
    }

    /**
     * 
     * @return
     *     The noOfTimeSendRequest
     */
    public Integer getNoOfTimeSendRequest() {
        return noOfTimeSendRequest;
    }

    /**
     * 
     * @param noOfTimeSendRequest
     *     The no_of_time_send_request
     */
    public void setNoOfTimeSendRequest(Integer noOfTimeSendRequest) {
        this.noOfTimeSendRequest = noOfTimeSendRequest;
    }

    /**
     * 
     * @return
     *     The payToProvider
     */
    public Integer getPayToProvider() {
        return payToProvider;
    }

    /**
     * 
     * @param payToProvider
     *     The pay_to_provider
     */
    public void setPayToProvider(Integer payToProvider) {
        this.payToProvider = payToProvider;
    }

    /**
     * 
     * @return
     *     The paymentError
     */
    public String getPaymentError() {
        return paymentError;
    }

    /**
     * 
     * @param paymentError
     *     The payment_error
     */
    public void setPaymentError(String paymentError) {
        this.paymentError = paymentError;
    }

    /**
     * 
     * @return
     *     The paymentErrorMessage
     */
    public String getPaymentErrorMessage() {
        return paymentErrorMessage;
    }

    /**
     * 
     * @param paymentErrorMessage
     *     The payment_error_message
     */
    public void setPaymentErrorMessage(String paymentErrorMessage) {
        this.paymentErrorMessage = paymentErrorMessage;
    }

    /**
     * 
     * @return
     *     The paymentMode
     */
    public Integer getPaymentMode() {
        return paymentMode;
    }

    /**
     * 
     * @param paymentMode
     *     The payment_mode
     */
    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * 
     * @return
     *     The paymentTransaction
     */
    public List<Object> getPaymentTransaction() {
        // Returns the list as Gson built it, with Map elements for JSON objects. It is null when
        // payment_transaction was missing.
        return paymentTransaction;
    }

    /**
     * 
     * @param paymentTransaction
     *     The payment_transaction
     */
    public void setPaymentTransaction(List<Object> paymentTransaction) {
        this.paymentTransaction = paymentTransaction;
    }

    /**
     * 
     * @return
     *     The promoPayment
     */
    public Integer getPromoPayment() {
        return promoPayment;
    }

    /**
     * 
     * @param promoPayment
     *     The promo_payment
     */
    public void setPromoPayment(Integer promoPayment) {
        this.promoPayment = promoPayment;
    }

    /**
     * 
     * @return
     *     The promoReferralAmount
     */
    public Integer getPromoReferralAmount() {
        return promoReferralAmount;
    }

    /**
     * 
     * @param promoReferralAmount
     *     The promo_referral_amount
     */
    public void setPromoReferralAmount(Integer promoReferralAmount) {
        this.promoReferralAmount = promoReferralAmount;
    }

    /**
     * 
     * @return
     *     The providerArrivedTime
     */
    public String getProviderArrivedTime() {
        return providerArrivedTime;
    }

    /**
     * 
     * @param providerArrivedTime
     *     The provider_arrived_time
     */
    public void setProviderArrivedTime(String providerArrivedTime) {
        this.providerArrivedTime = providerArrivedTime;
    }

    /**
     * 
     * @return
     *     The providerFirstName
     */
    public String getProviderFirstName() {
        return providerFirstName;
    }

    /**
     * 
     * @param providerFirstName
     *     The provider_first_name
     */
    public void setProviderFirstName(String providerFirstName) {
        this.providerFirstName = providerFirstName;
    }

    /**
     * 
     * @return
     *     The providerHaveCash
     */
    public Integer getProviderHaveCash() {
        return providerHaveCash;
    }

    /**
     * 
     * @param providerHaveCash
     *     The provider_have_cash
     */
    public void setProviderHaveCash(Integer providerHaveCash) {
        this.providerHaveCash = providerHaveCash;
    }

    /**
     * 
     * @return
     *     The providerId
     */
    public String getProviderId() {
        return providerId;
    }

    /**
     * 
     * @param providerId
     *     The provider_id
     */
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    /**
     * 
     * @return
     *     The providerIncomeSetInWallet
     */
    public Integer getProviderIncomeSetInWallet() {
        return providerIncomeSetInWallet;
    }

    /**
     * 
     * @param providerIncomeSetInWallet
     *     The provider_income_set_in_wallet
     */
    public void setProviderIncomeSetInWallet(Integer providerIncomeSetInWallet) {
        this.providerIncomeSetInWallet = providerIncomeSetInWallet;
    }

    /**
     * 
     * @return
     *     The providerLanguage
     */
    public List<Object> getProviderLanguage() {
        return providerLanguage;
    }

    /**
     * 
     * @param providerLanguage
     *     The provider_language
     */
    public void setProviderLanguage(List<Object> providerLanguage) {
        this.providerLanguage = providerLanguage;
    }

    /**
     * 
     * @return
     *     The providerLastName
     */
    public String getProviderLastName() {
        return providerLastName;
    }

    /**
     * 
     * @param providerLastName
     *     The provider_last_name
     */
    public void setProviderLastName(String providerLastName) {
        this.providerLastName = providerLastName;
    }

    /**
     * 
     * @return
     *     The providerLocation
     */
    public List<Object> getProviderLocation() {
        // Each element is an Object. A numeric coordinate must be cast to Double or Number before
        // use, and a failed cast throws ClassCastException.
        return providerLocation;
    }

    /**
     * 
     * @param providerLocation
     *     The providerLocation
     */
    public void setProviderLocation(List<Object> providerLocation) {
        this.providerLocation = providerLocation;
    }

    /**
     * 
     * @return
     *     The providerMiscellaneousFee
     */
    public Integer getProviderMiscellaneousFee() {
        return providerMiscellaneousFee;
    }

    /**
     * 
     * @param providerMiscellaneousFee
     *     The provider_miscellaneous_fee
     */
    public void setProviderMiscellaneousFee(Integer providerMiscellaneousFee) {
        this.providerMiscellaneousFee = providerMiscellaneousFee;
    }

    /**
     * 
     * @return
     *     The providerServiceFees
     */
    public Double getProviderServiceFees() {
        return providerServiceFees;
    }

    /**
     * 
     * @param providerServiceFees
     *     The provider_service_fees
     */
    public void setProviderServiceFees(Double providerServiceFees) {
        this.providerServiceFees = providerServiceFees;
    }

    /**
     * 
     * @return
     *     The providerServiceFeesInAdminCurrency
     */
    public Integer getProviderServiceFeesInAdminCurrency() {
        return providerServiceFeesInAdminCurrency;
    }

    /**
     * 
     * @param providerServiceFeesInAdminCurrency
     *     The provider_service_fees_in_admin_currency
     */
    public void setProviderServiceFeesInAdminCurrency(Integer providerServiceFeesInAdminCurrency) {
        this.providerServiceFeesInAdminCurrency = providerServiceFeesInAdminCurrency;
    }

    /**
     * 
     * @return
     *     The providerTaxFee
     */
    public Integer getProviderTaxFee() {
        return providerTaxFee;
    }

    /**
     * 
     * @param providerTaxFee
     *     The provider_tax_fee
     */
    public void setProviderTaxFee(Integer providerTaxFee) {
        this.providerTaxFee = providerTaxFee;
    }

    /**
     * 
     * @return
     *     The providerTripEndTime
     */
    public String getProviderTripEndTime() {
        return providerTripEndTime;
    }

    /**
     * 
     * @param providerTripEndTime
     *     The provider_trip_end_time
     */
    public void setProviderTripEndTime(String providerTripEndTime) {
        this.providerTripEndTime = providerTripEndTime;
    }

    /**
     * 
     * @return
     *     The providerTripStartTime
     */
    public String getProviderTripStartTime() {
        return providerTripStartTime;
    }

    /**
     * 
     * @param providerTripStartTime
     *     The provider_trip_start_time
     */
    public void setProviderTripStartTime(String providerTripStartTime) {
        this.providerTripStartTime = providerTripStartTime;
    }

    /**
     * 
     * @return
     *     The providersIdThatRejectedTrip
     */
    public List<Object> getProvidersIdThatRejectedTrip() {
        return providersIdThatRejectedTrip;
    }

    /**
     * 
     * @param providersIdThatRejectedTrip
     *     The providers_id_that_rejected_trip
     */
    public void setProvidersIdThatRejectedTrip(List<Object> providersIdThatRejectedTrip) {
        this.providersIdThatRejectedTrip = providersIdThatRejectedTrip;
    }

    /**
     * 
     * @return
     *     The receivedTripFromGender
     */
    public List<Object> getReceivedTripFromGender() {
        return receivedTripFromGender;
    }

    /**
     * 
     * @param receivedTripFromGender
     *     The received_trip_from_gender
     */
    public void setReceivedTripFromGender(List<Object> receivedTripFromGender) {
        this.receivedTripFromGender = receivedTripFromGender;
    }

    /**
     * 
     * @return
     *     The referralPayment
     */
    public Integer getReferralPayment() {
        return referralPayment;
    }

    /**
     * 
     * @param referralPayment
     *     The referral_payment
     */
    public void setReferralPayment(Integer referralPayment) {
        this.referralPayment = referralPayment;
    }

    /**
     * 
     * @return
     *     The refundAmount
     */
    public Integer getRefundAmount() {
        return refundAmount;
    }

    /**
     * 
     * @param refundAmount
     *     The refund_amount
     */
    public void setRefundAmount(Integer refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * 
     * @return
     *     The remainingPayment
     */
    public Integer getRemainingPayment() {
        return remainingPayment;
    }

    /**
     * 
     * @param remainingPayment
     *     The remaining_payment
     */
    public void setRemainingPayment(Integer remainingPayment) {
        this.remainingPayment = remainingPayment;
    }

    /**
     * 
     * @return
     *     The roomNumber
     */
    public String getRoomNumber() {
        return roomNumber;
    }

    /**
     * 
     * @param roomNumber
     *     The room_number
     */
    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * 
     * @return
     *     The scheduleStartTime
     */
    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    /**
     * 
     * @param scheduleStartTime
     *     The schedule_start_time
     */
    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    /**
     * 
     * @return
     *     The scheduleTotalDistance
     */
    public Integer getScheduleTotalDistance() {
        return scheduleTotalDistance;
    }

    /**
     * 
     * @param scheduleTotalDistance
     *     The schedule_total_distance
     */
    public void setScheduleTotalDistance(Integer scheduleTotalDistance) {
        this.scheduleTotalDistance = scheduleTotalDistance;
    }

    /**
     * 
     * @return
     *     The serverStartTimeForSchedule
     */
    public String getServerStartTimeForSchedule() {
        return serverStartTimeForSchedule;
    }

    /**
     * 
     * @param serverStartTimeForSchedule
     *     The server_start_time_for_schedule
     */
    public void setServerStartTimeForSchedule(String serverStartTimeForSchedule) {
        this.serverStartTimeForSchedule = serverStartTimeForSchedule;
    }

    /**
     * 
     * @return
     *     The serviceTotalInAdminCurrency
     */
    public Integer getServiceTotalInAdminCurrency() {
        return serviceTotalInAdminCurrency;
    }

    /**
     * 
     * @param serviceTotalInAdminCurrency
     *     The service_total_in_admin_currency
     */
    public void setServiceTotalInAdminCurrency(Integer serviceTotalInAdminCurrency) {
        this.serviceTotalInAdminCurrency = serviceTotalInAdminCurrency;
    }

    /**
     * 
     * @return
     *     The serviceTypeId
     */
    public String getServiceTypeId() {
        return serviceTypeId;
    }

    /**
     * 
     * @param serviceTypeId
     *     The service_type_id
     */
    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    /**
     * 
     * @return
     *     The sourceAddress
     */
    public String getSourceAddress() {
        return sourceAddress;
    }

    /**
     * 
     * @param sourceAddress
     *     The source_address
     */
    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    /**
     * 
     * @return
     *     The sourceLocation
     */
    public List<Double> getSourceLocation() {
        // Returns the stored list of Doubles, possibly null. The same length and null-element
        // checks as for destinationLocation apply.
        return sourceLocation;
    }

    /**
     * 
     * @param sourceLocation
     *     The sourceLocation
     */
    public void setSourceLocation(List<Double> sourceLocation) {
        // Accepts any list, including null or one of any length. Nothing validates the coordinates
        // before they are stored.
        this.sourceLocation = sourceLocation;
    }

    /**
     * 
     * @return
     *     The speed
     */
    public Integer getSpeed() {
        return speed;
    }

    /**
     * 
     * @param speed
     *     The speed
     */
    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    /**
     * 
     * @return
     *     The surgeBasePrice
     */
    public Integer getSurgeBasePrice() {
        return surgeBasePrice;
    }

    /**
     * 
     * @param surgeBasePrice
     *     The surge_base_price
     */
    public void setSurgeBasePrice(Integer surgeBasePrice) {
        this.surgeBasePrice = surgeBasePrice;
    }

    /**
     * 
     * @return
     *     The surgeBasePriceDistance
     */
    public Integer getSurgeBasePriceDistance() {
        return surgeBasePriceDistance;
    }

    /**
     * 
     * @param surgeBasePriceDistance
     *     The surge_base_price_distance
     */
    public void setSurgeBasePriceDistance(Integer surgeBasePriceDistance) {
        this.surgeBasePriceDistance = surgeBasePriceDistance;
    }

    /**
     * 
     * @return
     *     The surgeBasePriceTime
     */
    public Integer getSurgeBasePriceTime() {
        return surgeBasePriceTime;
    }

    /**
     * 
     * @param surgeBasePriceTime
     *     The surge_base_price_time
     */
    public void setSurgeBasePriceTime(Integer surgeBasePriceTime) {
        this.surgeBasePriceTime = surgeBasePriceTime;
    }

    /**
     * 
     * @return
     *     The surgeFee
     */
    public Integer getSurgeFee() {
        return surgeFee;
    }

    /**
     * 
     * @param surgeFee
     *     The surge_fee
     */
    public void setSurgeFee(Integer surgeFee) {
        this.surgeFee = surgeFee;
    }

    /**
     * 
     * @return
     *     The surgeMultiplier
     */
    public Integer getSurgeMultiplier() {
        return surgeMultiplier;
    }

    /**
     * 
     * @param surgeMultiplier
     *     The surge_multiplier
     */
    public void setSurgeMultiplier(Integer surgeMultiplier) {
        this.surgeMultiplier = surgeMultiplier;
    }

    /**
     * 
     * @return
     *     The taxFee
     */
    public Integer getTaxFee() {
        return taxFee;
    }

    /**
     * 
     * @param taxFee
     *     The tax_fee
     */
    public void setTaxFee(Integer taxFee) {
        this.taxFee = taxFee;
    }

    /**
     * 
     * @return
     *     The tempProviderId
     */
    public Object getTempProviderId() {
        return tempProviderId;
    }

    /**
     * 
     * @param tempProviderId
     *     The temp_provider_id
     */
    public void setTempProviderId(Object tempProviderId) {
        this.tempProviderId = tempProviderId;
    }

    /**
     * 
     * @return
     *     The timeCost
     */
    public Integer getTimeCost() {
        return timeCost;
    }

    /**
     * 
     * @param timeCost
     *     The time_cost
     */
    public void setTimeCost(Integer timeCost) {
        this.timeCost = timeCost;
    }

    /**
     * 
     * @return
     *     The timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * 
     * @param timezone
     *     The timezone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * 
     * @return
     *     The tipAmount
     */
    public Integer getTipAmount() {
        return tipAmount;
    }

    /**
     * 
     * @param tipAmount
     *     The tip_amount
     */
    public void setTipAmount(Integer tipAmount) {
        this.tipAmount = tipAmount;
    }

    /**
     * 
     * @return
     *     The tollAmount
     */
    public Integer getTollAmount() {
        return tollAmount;
    }

    /**
     * 
     * @param tollAmount
     *     The toll_amount
     */
    public void setTollAmount(Integer tollAmount) {
        this.tollAmount = tollAmount;
    }

    /**
     * 
     * @return
     *     The total
     */
    public Integer getTotal() {
        // Returns total unchanged, with no rounding or currency conversion. Pair it with currency
        // or currencycode to display it.
        return total;
    }

    /**
     * 
     * @param total
     *     The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 
     * @return
     *     The totalAfterPromoPayment
     */
    public Integer getTotalAfterPromoPayment() {
        return totalAfterPromoPayment;
    }

    /**
     * 
     * @param totalAfterPromoPayment
     *     The total_after_promo_payment
     */
    public void setTotalAfterPromoPayment(Integer totalAfterPromoPayment) {
        this.totalAfterPromoPayment = totalAfterPromoPayment;
    }

    /**
     * 
     * @return
     *     The totalAfterReferralPayment
     */
    public Integer getTotalAfterReferralPayment() {
        return totalAfterReferralPayment;
    }

    /**
     * 
     * @param totalAfterReferralPayment
     *     The total_after_referral_payment
     */
    public void setTotalAfterReferralPayment(Integer totalAfterReferralPayment) {
        this.totalAfterReferralPayment = totalAfterReferralPayment;
    }

    /**
     * 
     * @return
     *     The totalAfterSurgeFees
     */
    public Integer getTotalAfterSurgeFees() {
        return totalAfterSurgeFees;
    }

    /**
     * 
     * @param totalAfterSurgeFees
     *     The total_after_surge_fees
     */
    public void setTotalAfterSurgeFees(Integer totalAfterSurgeFees) {
        this.totalAfterSurgeFees = totalAfterSurgeFees;
    }

    /**
     * 
     * @return
     *     The totalAfterTaxFees
     */
    public Integer getTotalAfterTaxFees() {
        return totalAfterTaxFees;
    }

    /**
     * 
     * @param totalAfterTaxFees
     *     The total_after_tax_fees
     */
    public void setTotalAfterTaxFees(Integer totalAfterTaxFees) {
        this.totalAfterTaxFees = totalAfterTaxFees;
    }

    /**
     * 
     * @return
     *     The totalAfterWalletPayment
     */
    public Integer getTotalAfterWalletPayment() {
        return totalAfterWalletPayment;
    }

    /**
     * 
     * @param totalAfterWalletPayment
     *     The total_after_wallet_payment
     */
    public void setTotalAfterWalletPayment(Integer totalAfterWalletPayment) {
        this.totalAfterWalletPayment = totalAfterWalletPayment;
    }

    /**
     * 
     * @return
     *     The totalDistance
     */
    public Integer getTotalDistance() {
        return totalDistance;
    }

    /**
     * 
     * @param totalDistance
     *     The total_distance
     */
    public void setTotalDistance(Integer totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * 
     * @return
     *     The totalInAdminCurrency
     */
    public Integer getTotalInAdminCurrency() {
        return totalInAdminCurrency;
    }

    /**
     * 
     * @param totalInAdminCurrency
     *     The total_in_admin_currency
     */
    public void setTotalInAdminCurrency(Integer totalInAdminCurrency) {
        this.totalInAdminCurrency = totalInAdminCurrency;
    }

    /**
     * 
     * @return
     *     The totalServiceFees
     */
    public Integer getTotalServiceFees() {
        return totalServiceFees;
    }

    /**
     * 
     * @param totalServiceFees
     *     The total_service_fees
     */
    public void setTotalServiceFees(Integer totalServiceFees) {
        this.totalServiceFees = totalServiceFees;
    }

    /**
     * 
     * @return
     *     The totalTime
     */
    public Integer getTotalTime() {
        return totalTime;
    }

    /**
     * 
     * @param totalTime
     *     The total_time
     */
    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * 
     * @return
     *     The totalWaitingTime
     */
    public Integer getTotalWaitingTime() {
        return totalWaitingTime;
    }

    /**
     * 
     * @param totalWaitingTime
     *     The total_waiting_time
     */
    public void setTotalWaitingTime(Integer totalWaitingTime) {
        this.totalWaitingTime = totalWaitingTime;
    }

    /**
     * 
     * @return
     *     The tripServiceCityTypeId
     */
    public String getTripServiceCityTypeId() {
        return tripServiceCityTypeId;
    }

    /**
     * 
     * @param tripServiceCityTypeId
     *     The trip_service_city_type_id
     */
    public void setTripServiceCityTypeId(String tripServiceCityTypeId) {
        this.tripServiceCityTypeId = tripServiceCityTypeId;
    }

    /**
     * 
     * @return
     *     The tripType
     */
    public Integer getTripType() {
        return tripType;
    }

    /**
     * 
     * @param tripType
     *     The trip_type
     */
    public void setTripType(Integer tripType) {
        this.tripType = tripType;
    }

    /**
     * 
     * @return
     *     The tripTypeAmount
     */
    public Integer getTripTypeAmount() {
        return tripTypeAmount;
    }

    /**
     * 
     * @param tripTypeAmount
     *     The trip_type_amount
     */
    public void setTripTypeAmount(Integer tripTypeAmount) {
        this.tripTypeAmount = tripTypeAmount;
    }

    /**
     * 
     * @return
     *     The uniqueId
     */
    public Integer getUniqueId() {
        // Returns the Integer from unique_id, or null when absent. Compare two values with equals,
        // because == on Integer compares references outside the small cached range.
        return uniqueId;
    }

    /**
     * 
     * @param uniqueId
     *     The unique_id
     */
    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * 
     * @return
     *     The unit
     */
    public Integer getUnit() {
        return unit;
    }

    /**
     * 
     * @param unit
     *     The unit
     */
    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The userCreateTime
     */
    public String getUserCreateTime() {
        return userCreateTime;
    }

    /**
     * 
     * @param userCreateTime
     *     The user_create_time
     */
    public void setUserCreateTime(String userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    /**
     * 
     * @return
     *     The userFirstName
     */
    public String getUserFirstName() {
        return userFirstName;
    }

    /**
     * 
     * @param userFirstName
     *     The user_first_name
     */
    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The userLastName
     */
    public String getUserLastName() {
        return userLastName;
    }

    /**
     * 
     * @param userLastName
     *     The user_last_name
     */
    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    /**
     * 
     * @return
     *     The userMiscellaneousFee
     */
    public Integer getUserMiscellaneousFee() {
        return userMiscellaneousFee;
    }

    /**
     * 
     * @param userMiscellaneousFee
     *     The user_miscellaneous_fee
     */
    public void setUserMiscellaneousFee(Integer userMiscellaneousFee) {
        this.userMiscellaneousFee = userMiscellaneousFee;
    }

    /**
     * 
     * @return
     *     The userTaxFee
     */
    public Integer getUserTaxFee() {
        return userTaxFee;
    }

    /**
     * 
     * @param userTaxFee
     *     The user_tax_fee
     */
    public void setUserTaxFee(Integer userTaxFee) {
        this.userTaxFee = userTaxFee;
    }

    /**
     * 
     * @return
     *     The userType
     */
    public Integer getUserType() {
        return userType;
    }

    /**
     * 
     * @param userType
     *     The user_type
     */
    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * 
     * @return
     *     The userTypeId
     */
    public Object getUserTypeId() {
        return userTypeId;
    }

    /**
     * 
     * @param userTypeId
     *     The user_type_id
     */
    public void setUserTypeId(Object userTypeId) {
        this.userTypeId = userTypeId;
    }

    /**
     * 
     * @return
     *     The v
     */
    public Integer getV() {
        // Returns the value read from "__v", or null when that key was absent.
        return v;
    }

    /**
     * 
     * @param v
     *     The __v
     */
    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * 
     * @return
     *     The waitingTimeCost
     */
    public Integer getWaitingTimeCost() {
        return waitingTimeCost;
    }

    /**
     * 
     * @param waitingTimeCost
     *     The waiting_time_cost
     */
    public void setWaitingTimeCost(Integer waitingTimeCost) {
        this.waitingTimeCost = waitingTimeCost;
    }

    /**
     * 
     * @return
     *     The walletPayment
     */
    public Integer getWalletPayment() {
        return walletPayment;
    }

    /**
     * 
     * @param walletPayment
     *     The wallet_payment
     */
    public void setWalletPayment(Integer walletPayment) {
        this.walletPayment = walletPayment;
    }

    /**
     * Read-only accessor for car_rental_id. It returns null when that key was absent from the
     * parsed JSON.
     */
    public String getCarRentalId() {
        return carRentalId;
    }

    /**
     * Returns the text read from "typename", unchanged and possibly null.
     */
    public String getTypename() {
        return typename;
    }

    /**
     * Returns user_phone as received. This value is separate from booked_user_phone, and nothing
     * here picks between them.
     */
    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Returns the Double from estimated_fare, or null when absent. Unboxing to double without a
     * check throws NullPointerException.
     */
    public Double getEstimatedFare() {
        return estimatedFare;
    }

    /**
     * Returns the Double from estimated_time unchanged, possibly null. No unit conversion is
     * applied here.
     */
    public Double getEstimatedTime() {
        return estimatedTime;
    }

    /**
     * Cannot return null, since the field is primitive. false covers both an explicit false and a
     * missing key.
     */
    public boolean isPayOnAccount() {
        return isPayOnAccount;
    }

    /**
     * Returns the primitive field, so the result is false whenever is_tip_submitted was missing or
     * null in the JSON.
     */
    public boolean getIsTipSubmitted() {
        return isTipSubmitted;
    }

}
