/*
 * Turns server and map-service responses into app state and display rows for the driver app. It
 * checks HTTP responses, parses distance-matrix and geocoding JSON into string maps, copies admin
 * settings and provider profile data into PreferenceHelper and the CurrentTrip singleton, and
 * builds earning, analytic and invoice rows for lists. One eagerly created instance holds shared
 * date and number formats. init must run before any method that reads the Context or the
 * preference store. saveSettings sets the image base URL before it copies trip data, so image
 * paths built later by updateCurrentTrip and saveProviderData get the new prefix.
 */
package com.jalnoria.eber.driver.api;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jalnoria.eber.driver.models.datamodels.AdminSettings;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.jalnoria.eber.driver.models.datamodels.CityType;
import com.jalnoria.eber.driver.models.datamodels.Country;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.jalnoria.eber.driver.models.datamodels.Invoice;
import com.jalnoria.eber.driver.models.datamodels.ProviderDailyAnalytic;
import com.jalnoria.eber.driver.models.datamodels.ProviderData;
import com.jalnoria.eber.driver.models.datamodels.ProviderEarning;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.datamodels.User;
import com.jalnoria.eber.driver.models.responsemodels.EarningResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripsResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppConfig;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.CurrencyFormats;
import com.jalnoria.eber.driver.utils.PreferenceHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gotaxi.drivers.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler {
    /**
     * Static and set only by init, so updateCurrentTrip, saveSettings and saveProviderData need
     * init to have run first.
     */
    private static PreferenceHelper prefs;
    /**
     * Built eagerly when the class loads, so getInstance never returns null, though the context
     * stays null until init is called.
     */
    private static ResponseHandler instance = new ResponseHandler();
    /**
     * Parses and prints ISO-style timestamps in UTC. The trailing Z is a quoted literal, so the
     * zone comes from setTimeZone below and not from the text.
     */
    public SimpleDateFormat utcDateFormat;
    public SimpleDateFormat dateTimeFormat;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat timeAmPmFormat;
    public SimpleDateFormat dateFormat;
    public DecimalFormat priceFormat;
    public DecimalFormat distanceFormat;
    public DecimalFormat wholeNumberFormat;
    public SimpleDateFormat monthYearFormat;
    public SimpleDateFormat dayMonthYearFormat;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat displayDateFormat;
    /**
     * Uses the same pattern as utcDateFormat but the device time zone, so one instant prints as a
     * different clock time under each format.
     */
    public SimpleDateFormat localIsoDateFormat;
    public DecimalFormat integerFormat;
    private Context context;

    private ResponseHandler() {
        // All date formats use the device locale, so month names and AM/PM markers depend on the
        // phone's language setting.
        utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        timeAmPmFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Always prints two decimals, for example 3.456 becomes "3.46" and 0.5 becomes "0.50". It
        // is also used for percentages and surge multipliers.
        priceFormat = new DecimalFormat("0.00");
        // Keeps one decimal, for example 12.34 becomes "12.3".
        distanceFormat = new DecimalFormat("0.0");
        // Prints no fraction digits. DecimalFormat rounds half-even by default, so 12.6 becomes
        // "13".
        wholeNumberFormat = new DecimalFormat("#");
        monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        dayMonthYearFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        integerFormat = new DecimalFormat("0");
        localIsoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        localIsoDateFormat.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Builds the unit suffix for a rate. Values of 1 or less drop the number, so 1.0 with "km"
     * gives "/km", while 2.5 gives "/2.5km" because the Double is joined with plain string
     * concatenation.
     */
    private String formatRateSuffix(Double value, String unit) {
        return value <= 1 ? "/" + unit : "/" + value + unit;
    }

    public static ResponseHandler getInstance() {
        return instance;
    }

    /**
     * Resolves strings through the Context stored by init, not through any Context passed to a
     * caller.
     */
    private String getString(int resId) {
        return context.getResources().getString(resId);
    }

    private Analytic createAnalytic(String title, String value) {
        Analytic analytic = new Analytic();
        analytic.setTitle(title);
        analytic.setValue(value);
        return analytic;
    }

    /**
     * The price text is the prefix joined to the two-decimal amount, so "+" and 12.5 give "+12.50"
     * and "" and 0 give "0.00".
     */
    private EarningData createEarningData(String titleMain, String title, String price, double amount) {
        EarningData data = new EarningData();
        data.setTitle(title);
        data.setTitleMain(titleMain);
        data.setPrice(price + instance.priceFormat.format(amount));
        return data;
    }

    private Invoice createInvoice(String title, String price) {
        Invoice invoice = new Invoice();
        invoice.setPrice(price);
        invoice.setTitle(title);
        return invoice;
    }

    private Invoice createInvoiceWithSubtitle(String title, String price, String subTitle) {
        Invoice invoice = new Invoice();
        invoice.setPrice(price);
        invoice.setSubTitle(subTitle);
        invoice.setTitle(title);
        return invoice;
    }

    /**
     * Must run before most other methods. It also replaces the shared preference store, which is
     * static and so shared by every caller.
     */
    public void init(Context context) {
        prefs = PreferenceHelper.getInstance(context);
        this.context = context;
    }

    /**
     * Reads the raw country_list resource one byte at a time into memory and hands the whole text
     * to Gson as a JSON list of Country.
     */
    public ArrayList<Country> loadCountryList() {
        InputStream inputStream = context.getResources().openRawResource(R.raw.country_list);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int data;
        try {
            // A read of -1 marks the end of the stream, and every other value is a single byte to
            // copy.
            while ((data = inputStream.read()) != -1) {
                byteArrayOutputStream.write(data);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Type countryList = new TypeToken<List<Country>>() {
        }.getType();
        // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
        return new Gson().fromJson(byteArrayOutputStream.toString(), countryList);
    }

    /**
     * Returns true only for a 2xx response with a non-null body. A successful response with an
     * empty body also counts as a failure, shows the HTTP-code toast and hides the progress
     * dialog.
     */
    public boolean checkResponse(Response<?> response) {
        if (!response.isSuccessful() || response.body() == null) {
            AppUtils.showHttpErrorToast(response.code(), context);
            AppUtils.hideProgressDialog();
            return false;
        }
        return true;
    }

    /**
     * Reads only the first destination address and the first element of the first row. The result
     * maps "destination_addresses", "distance" and "duration" to strings. It returns null when the
     * status is not OK, after a toast, or when the JSON is malformed.
     */
    public HashMap<String, String> parseDistanceMatrix(String parseContent) {
        HashMap<String, String> distanceMatrix = new HashMap<String, String>();
        try {
            AppLogger.log("DISTANCE_MATRIX", parseContent);

            JSONObject rootJsonObject = new JSONObject(parseContent);
            String status = rootJsonObject.getString("status");
            if (status.equals("OK")) {
                String destination = rootJsonObject.getJSONArray("destination_addresses")
                        .getString(0);
                JSONObject firstRow = rootJsonObject.getJSONArray("rows").getJSONObject(0);
                JSONArray elements = firstRow.getJSONArray("elements");
                JSONObject first = elements.getJSONObject(0);
                // getString turns the numeric value into text, so a distance value of 1234 is
                // stored as "1234". The callers must parse it back to a number.
                String distance = first.getJSONObject("distance").getString("value");
                String duration = first.getJSONObject("duration").getString("value");

                distanceMatrix.put("destination_addresses", destination);
                distanceMatrix.put("distance", distance);
                distanceMatrix.put("duration", duration);

                return distanceMatrix;
            } else {
                // optString gives an empty string when error_message is missing, so the toast may
                // show no text.
                String errorMessage = rootJsonObject.optString("error_message");
                AppUtils.showToast("" + errorMessage, context);
            }

        } catch (JSONException e) {
            AppLogger.handleException("ParseContent", e);
        }
        return null;
    }

    /**
     * Uses only the first geocoding result. The map always has formatted_address, lat and lng on
     * an OK status. The locality, area and country keys appear only when a component supplies
     * them. A non-OK status returns null without a toast, unlike parseDistanceMatrix.
     */
    public HashMap<String, String> parseAddressResponse(String parseContent) {
        AppLogger.log("ParseContent", parseContent);

        HashMap<String, String> response = new HashMap<String, String>();
        JSONObject jsonObject;
        JSONArray resultArray;
        JSONObject resultObject;
        JSONArray addressArray;
        JSONObject addressObject;
        JSONArray typeArray;
        JSONObject geometryObject;
        JSONObject locationObject;
        try {
            jsonObject = new JSONObject(parseContent);
            String status = jsonObject.getString("status");
            if (status.equals("OK")) {
                resultArray = jsonObject.getJSONArray("results");
                resultObject = resultArray.getJSONObject(0);
                addressArray = resultObject.getJSONArray("address_components");

                response.put("formatted_address",
                        resultObject.optString("formatted_address", "No address found"));
                geometryObject = resultObject.getJSONObject("geometry");
                locationObject = geometryObject.getJSONObject("location");
                // The coordinates are kept as strings, as getString converts them, so callers must
                // parse lat and lng themselves.
                response.put("lat", locationObject.getString("lat"));
                response.put("lng", locationObject.getString("lng"));

                for (int i = 0, len = addressArray.length(); i < len; i++) {
                    addressObject = addressArray.getJSONObject(i);
                    typeArray = addressObject.getJSONArray("types");
                    // Each component is matched only on its first type. A component whose first
                    // type is, for example, "political" is skipped even if "locality" comes later
                    // in its list.
                    if (typeArray.length() > 0) {

                        if ("locality".equals(typeArray.get(0).toString())) {
                            // If two components match the same type, the later one overwrites the
                            // earlier in the map.
                            response.put("locality", addressObject.getString("long_name"));
                        } else if ("administrative_area_level_2".equals(typeArray.get(0).toString())) {
                            response.put("administrative_area_level_2",
                                    addressObject.getString("long_name"));
                        } else if ("administrative_area_level_1".equals(typeArray.get(0).toString())) {
                            response.put("administrative_area_level_1",
                                    addressObject.getString("long_name"));
                        } else if ("country".equals(typeArray.get(0).toString())) {
                            response.put("country", addressObject.getString("long_name"));
                            // Only the country entry records short_name, under country_code, next
                            // to its long name.
                            response.put("country_code", addressObject.getString("short_name"));
                        }
                    }
                }

                return response;
            }
        } catch (JSONException e) {
            AppLogger.handleException("ParseContent", e);
        }
        return null;

    }

    /**
     * On success, copies the rider's name, phone, rating and response time into the CurrentTrip
     * singleton and stores the trip id. On failure, stores an empty trip id so later reads see no
     * active trip. The return value reports which branch ran.
     */
    public boolean updateCurrentTrip(TripsResponse tripsResponse) {

        if (tripsResponse.isSuccess()) {
            User user = tripsResponse.getUser();

            CurrentTrip currentTrip = CurrentTrip.getInstance();
            currentTrip.setUserFirstName(user.getFirstName());
            currentTrip.setUserLastName(user.getLastName());
            // The picture path is prefixed with the image base URL in use at call time, so the
            // order against saveSettings decides which host is used.
            currentTrip.setUserProfileImage(AppConfig.IMAGE_BASE_URL + user.getPicture());
            currentTrip.setUserPhone(user.getPhone());
            currentTrip.setPhoneCountryCode(user.getCountryPhoneCode());
            currentTrip.setTimeLeft(tripsResponse.getTimeLeftToRespondsTrip());
            currentTrip.setUserRate(user.getRate());

            prefs.putTripId(tripsResponse.getTripId());
            return true;
        } else {
            prefs.putTripId("");
            return false;
        }


    }

    /**
     * Appends to the caller's lists without clearing them, so calling it twice with the same lists
     * doubles every row. sectionEarningList gets three sections in a fixed order (trip earnings,
     * transactions, payment summary), and analyticsList gets ten entries.
     */
    public void buildEarningReport(EarningResponse earningResponse, ArrayList<ArrayList<EarningData>> sectionEarningList, ArrayList<Analytic> analyticsList, boolean isWeeklyEarning) {
        // When isWeeklyEarning is true this reads the week earning, and when false the day earning.
        // Swapping the branches changes which period every row shows. The analytics choice below
        // follows the same flag and must stay paired with it.
        ProviderEarning earning =
                isWeeklyEarning ? earningResponse.getProviderWeekEarning() :
                        earningResponse.getProviderDayEarning();
        // A missing period earning is swapped for a new ProviderEarning, so the three sections are
        // still built with whatever defaults that object holds.
        if (earning == null) {
            earning = new ProviderEarning();
        }

        // Category titles are resolved once and then repeated as titleMain on every row of their
        // section.
        Resources res = context.getResources();
        String earningCategory = res.getString(R.string.text_trip_earning);
        String transactionsCategory = res.getString(R.string.text_provider_transactions);
        String paymentCategory = res.getString(R.string.text_payment);

        // Rides earnings details
        ArrayList<EarningData> ridesEarnings = new ArrayList<>();
        ridesEarnings.add(createEarningData(earningCategory, res.getString(R.string.text_service_price), "", earning.getServiceTotal()));
        ridesEarnings.add(createEarningData(earningCategory, res.getString(R.string.text_surge_price), "+", earning.getTotalServiceSurgeFees()));
        ridesEarnings.add(createEarningData(earningCategory, res.getString(R.string.text_tax_fees), "", earning.getTotalProviderTaxFees()));
        ridesEarnings.add(createEarningData(earningCategory, res.getString(R.string.text_miscellaneous_fees), "", earning.getTotalProviderMiscellaneousFees()));
        ridesEarnings.add(createEarningData(earningCategory, res.getString(R.string.text_toll), "", earning.getTotalTollAmount()));
        ridesEarnings.add(createEarningData(earningCategory, res.getString(R.string.text_tip_amount), "", earning.getTotalTipAmount()));
        // The section order here decides the order on screen, so an index-based adapter depends on
        // it.
        sectionEarningList.add(ridesEarnings);

        // Financials details
        ArrayList<EarningData> financials = new ArrayList<>();
        financials.add(createEarningData(transactionsCategory, res.getString(R.string.text_provider_have_cash), "", earning.getTotalProviderHaveCash()));
        financials.add(createEarningData(transactionsCategory, res.getString(R.string.text_deduct_wallet_amount), "", earning.getTotalDeductWalletAmount()));
        financials.add(createEarningData(transactionsCategory, res.getString(R.string.text_added_wallet_amount), "", earning.getTotalAddedWalletAmount()));
        sectionEarningList.add(financials);

        // Summary details
        ArrayList<EarningData> summary = new ArrayList<>();
        summary.add(createEarningData(paymentCategory, res.getString(R.string.text_total_earning), "", earning.getTotalProviderServiceFees()));
        summary.add(createEarningData(paymentCategory, res.getString(R.string.text_paid_in_wallet), "", earning.getTotalPaidInWalletPayment()));
        summary.add(createEarningData(paymentCategory, res.getString(R.string.text_admin_paid), "", earning.getTotalTransferredAmount()));
        summary.add(createEarningData(paymentCategory, res.getString(R.string.text_pay_to_provider), "", earning.getTotalPayToProvider()));
        sectionEarningList.add(summary);

        // Analytics for the selected period
        ProviderDailyAnalytic analytics = isWeeklyEarning ? earningResponse.getProviderWeekAnalytic() : earningResponse.getProviderDailyAnalytic();

        analyticsList.add(createAnalytic(res.getString(R.string.text_time_online),
                AppUtils.formatDuration(analytics.getTotalOnlineTime())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_received_request),
                String.valueOf(analytics.getReceived())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_accepted_order),
                String.valueOf(analytics.getAccepted())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_accepted_ratio),
                priceFormat.format(analytics.getAcceptionRatio()) + "%"));
        analyticsList.add(createAnalytic(res.getString(R.string.text_completed_order),
                String.valueOf(analytics.getCompleted())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_complete_ratio),
                priceFormat.format(analytics.getCompletedRatio()) + "%"));
        analyticsList.add(createAnalytic(res.getString(R.string.text_rejected_order),
                String.valueOf(analytics.getRejected())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_rejected_ratio),
                priceFormat.format(analytics.getRejectionRatio()) + "%"));
        analyticsList.add(createAnalytic(res.getString(R.string.text_canceled_order),
                String.valueOf(analytics.getCancelled())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_canceled_ratio),
                priceFormat.format(analytics.getCancellationRatio()) + "%"));
    }

    /**
     * Returns an empty list when the trip or city type is null. Otherwise it adds rows in a fixed
     * order, and most rows appear only when their amount is positive. Amounts use the caller's
     * NumberFormat, while rates and percentages use the shared priceFormat. Exactly one payment
     * row always closes the list.
     */
    public ArrayList<Invoice> buildInvoice(Context context, Trip trip, CityType cityType, NumberFormat numberFormat) {
        ArrayList<Invoice> invoices = new ArrayList<>();

        if (trip == null || cityType == null) {
            return invoices;
        }

        // The unit label comes from the passed Context, while row titles come through getString
        // and the Context stored by init.
        String unit = AppUtils.getDistanceUnit(context, trip.getUnit());

        // Add base fare logic
        if (trip.getTripType() == 0 ||
                trip.getTripType() == 0 ||
                trip.getTripType() == 12 ||
                trip.getTripType() == 13 ||
                trip.getTripType() == 7
        ) {
            // For the listed trip types, the fixed-rate row appears only when the trip is
            // fixed-fare with a positive fixed price. Every other type instead shows its trip type
            // amount when positive.
            if (trip.getIsFixedFare() && trip.getFixedPrice() > 0) {
                invoices.add(createInvoice(getString(R.string.text_fixed_rate), numberFormat.format(trip.getFixedPrice())));
            }
        } else {
            if (trip.getTripTypeAmount() > 0) {
                invoices.add(createInvoice(getString(R.string.text_fixed_rate), numberFormat.format(trip.getTripTypeAmount())));
            }
        }

        // Base price section
        Invoice basePriceInvoice;
        // A rental trip (non-empty car rental id) always shows the base price, with a subtitle of
        // included time and distance. For example, 30 and 10 with "km" give "30.00" plus the
        // minutes label, then " & 10.00km".
        if (!TextUtils.isEmpty(trip.getCarRentalId())) {
            String subTitle = instance.priceFormat.format(cityType.getBasePriceTime()) +
                    context.getResources().getString(R.string.text_unit_mins) +
                    " & " +
                    instance.priceFormat.format(cityType.getBasePriceDistance()) +
                    AppUtils.getDistanceUnit(context, trip.getUnit());
            basePriceInvoice = createInvoiceWithSubtitle(getString(R.string.text_base_price), numberFormat.format(cityType.getBasePrice()), subTitle);
            invoices.add(basePriceInvoice);
        } else if (cityType.getBasePrice() > 0 && !trip.getIsFixedFare()) {
            basePriceInvoice = createInvoiceWithSubtitle(getString(R.string.text_base_price),
                    numberFormat.format(cityType.getBasePrice()), numberFormat.format(cityType.getBasePrice()) + formatRateSuffix(cityType.getBasePriceDistance(), unit));
            invoices.add(basePriceInvoice);
        }

        // Distance cost section
        if (trip.getDistanceCost() > 0) {
            invoices.add(createInvoiceWithSubtitle(getString(R.string.text_distance_cost),
                    numberFormat.format(trip.getDistanceCost()),
                    numberFormat.format(cityType.getPricePerUnitDistance()) + formatRateSuffix(0.0, unit)));
        }

        // Time cost section
        if (trip.getTimeCost() > 0) {
            invoices.add(createInvoiceWithSubtitle(getString(R.string.text_time_cost),
                    numberFormat.format(trip.getTimeCost()),
                    numberFormat.format(cityType.getPriceForTotalTime()) + getString(R.string.text_unit_per_time)));
        }

        // Waiting time section
        if (trip.getWaitingTimeCost() > 0) {
            invoices.add(createInvoiceWithSubtitle(getString(R.string.text_wait_time_cost),
                    numberFormat.format(trip.getWaitingTimeCost()),
                    numberFormat.format(cityType.getPriceForWaitingTime()) + getString(R.string.text_unit_per_time)));
        }

        // Tax and other fees
        if (trip.getTaxFee() > 0) {
            invoices.add(createInvoiceWithSubtitle(getString(R.string.text_tax),
                    numberFormat.format(trip.getTaxFee()),
                    instance.priceFormat.format(cityType.getTax()) + "%"));
        }
        if (trip.getSurgeFee() > 0) {
            invoices.add(createInvoiceWithSubtitle(getString(R.string.text_surge_price),
                    numberFormat.format(trip.getSurgeFee()),
                    "x" + instance.priceFormat.format(trip.getSurgeMultiplier())));
        }
        if (trip.getTipAmount() > 0) {
            invoices.add(createInvoice(getString(R.string.text_tip), numberFormat.format(trip.getTipAmount())));
        }
        if (trip.getTollAmount() > 0) {
            invoices.add(createInvoice(getString(R.string.text_toll), numberFormat.format(trip.getTollAmount())));
        }
        if (trip.getUserMiscellaneousFee() > 0) {
            invoices.add(createInvoice(getString(R.string.text_user_miscellaneous_fee), numberFormat.format(trip.getUserMiscellaneousFee())));
        }
        if (trip.getUserTaxFee() > 0) {
            invoices.add(createInvoiceWithSubtitle(getString(R.string.text_user_city_tax),
                    numberFormat.format(trip.getUserTaxFee()),
                    instance.priceFormat.format(cityType.getUserTax()) + "%"));
        }
        if (trip.getProviderMiscellaneousFee() > 0) {
            invoices.add(createInvoice(getString(R.string.text_provider_miscellaneous_fee), numberFormat.format(trip.getProviderMiscellaneousFee())));
        }
        if (trip.getProviderTaxFee() > 0) {
            invoices.add(createInvoiceWithSubtitle(getString(R.string.text_provider_city_tax),
                    numberFormat.format(trip.getProviderTaxFee()),
                    instance.priceFormat.format(cityType.getProviderTax()) + "%"));
        }
        if (trip.getReferralPayment() > 0) {
            invoices.add(createInvoice(getString(R.string.text_referral_bonus), numberFormat.format(trip.getReferralPayment())));
        }
        if (trip.getPromoPayment() > 0) {
            invoices.add(createInvoice(getString(R.string.text_promo_bonus), numberFormat.format(trip.getPromoPayment())));
        }
        if (trip.getWalletPayment() > 0) {
            invoices.add(createInvoice(getString(R.string.text_wallet), numberFormat.format(trip.getWalletPayment())));
        }

        // Payment mode section
        if (trip.getPaymentMode() == 0) {
            if (trip.getRemainingPayment() > 0) {
                invoices.add(createInvoice(getString(R.string.text_remain), numberFormat.format(trip.getRemainingPayment())));
            } else {
                invoices.add(createInvoice(getString(R.string.text_card), numberFormat.format(trip.getCardPayment())));
            }
        } else {
            invoices.add(createInvoice(getString(R.string.text_cash), numberFormat.format(trip.getCashPayment())));
        }

        return invoices;
    }

    /**
     * Copies admin settings into preferences, then optional provider data, then an optional trip.
     * It clears the stored trip id first, so the id remains set only if a trip comes back in this
     * response.
     */
    public void saveSettings(SettingsDetailsResponse settingsDetailsResponse) {

        AdminSettings adminSettings = settingsDetailsResponse.getAdminSettings();

        // The image base URL is replaced only by a non-empty value. An empty value keeps the
        // current one, so image paths never lose their host prefix this way.
        if (!TextUtils.isEmpty(settingsDetailsResponse.getAdminSettings().getImageBaseUrl())) {
            AppConfig.IMAGE_BASE_URL = settingsDetailsResponse.getAdminSettings().getImageBaseUrl();
        }

        prefs.putIsShowEstimation(adminSettings.isShowEstimationInProviderApp());
        prefs.putGoogleKey(adminSettings.getAndroidProviderAppGoogleKey());
        prefs.putTwilioNumber(adminSettings.getTwilioNumber());
        prefs.putStripePublishableKey(adminSettings.getStripePublishableKey());
        prefs.putIsProviderEmailVerification(adminSettings.isProviderEmailVerification());
        prefs.putIsProviderSmsVerification(adminSettings.isProviderSms());
        prefs.putContactUsEmail(adminSettings.getContactUsEmail());
        prefs.putAdminPhone(adminSettings.getAdminPhone());
        prefs.putScheduledRequestPreStartMinute(adminSettings.getScheduledRequestPreStartMinute());
        prefs.putIsProviderPath(adminSettings.isProviderPath());
        prefs.putIsProviderInitiateTrip(adminSettings.isIsProviderInitiateTrip());
        // The terms and privacy URLs are fixed constants written on every call and are not taken
        // from the response.
        prefs.putTermsAndConditionUrl("https://website.example/get_provider_terms_and_condition");
        prefs.putPrivacyPolicyUrl("https://website.example/get_provider_privacy_policy");
        // Cleared here before updateCurrentTrip below, which writes the trip id again when a trip
        // is present.
        prefs.putTripId("");
        prefs.putIsTwilioCallMasking(adminSettings.isTwilioCallMasking());
        if (settingsDetailsResponse.getProviderData() != null) {
            ProviderData data = settingsDetailsResponse.getProviderData();
            prefs.putIsReferral(data.getIsReferral());
            prefs.putIsDocumentUploaded(data.getIsDocumentUploaded());
            CurrentTrip.getInstance().setSpeakingLanguages(data.getLanguages());
            // A non-empty wallet currency code goes to three places at once: preferences, the
            // shared CurrencyFormats instance and CurrentTrip. This keeps stored and displayed
            // amounts in the same currency.
            if (!TextUtils.isEmpty(data.getWalletCurrencyCode())) {
                prefs.putWalletCurrencyCode(data.getWalletCurrencyCode());
                CurrencyFormats.getInstance(context).setCurrencyCode(data.getWalletCurrencyCode());
                CurrentTrip.getInstance().setWalletCurrencyCode(data.getWalletCurrencyCode());
            }
            if (data.getCountryDetail() != null) {
                prefs.putIsCountryReferral(data.getCountryDetail().isReferral());
            }
        }

        TripsResponse tripsResponse = settingsDetailsResponse.getTripsResponse();

        if (tripsResponse != null) {
            // The embedded trip has no success flag of its own, so it is marked successful to make
            // updateCurrentTrip copy it rather than clear the trip id.
            tripsResponse.setSuccess(true);
            updateCurrentTrip(tripsResponse);
        }
    }

    /**
     * On failure, shows an error toast from the error code and stores nothing. On success, always
     * saves the contact and profile fields. The session, approval, referral and wallet fields are
     * saved only when isModifyProfile is true.
     */
    public boolean saveProviderData(ProviderDataResponse providerDataResponse, boolean isModifyProfile) {

        if (providerDataResponse.isSuccess()) {

            ProviderData providerData = providerDataResponse.getProviderData();
            AppUtils.showMessageToast(providerDataResponse.getMessage(), context);
            prefs.putProviderId(providerData.getProviderId());
            // The topic name is read back from preferences, so the putProviderId call above must
            // come first or the old id would be subscribed.
            FirebaseMessaging.getInstance().subscribeToTopic(prefs.getProviderId());
            prefs.putPhone(providerData.getPhone());
            prefs.putBio(providerData.getBio());
            prefs.putAddress(providerData.getAddress());
            prefs.putFirstName(providerData.getFirstName());
            prefs.putLastName(providerData.getLastName());
            // The picture path uses the image base URL current at this moment, which saveSettings
            // may have replaced.
            prefs.putProfilePic(AppConfig.IMAGE_BASE_URL + providerData.getPicture());
            prefs.putCountryPhoneCode(providerData.getCountryPhoneCode());
            prefs.putGender(providerData.getGender());
            prefs.putEmail(providerData.getEmail());
            if (isModifyProfile) {
                prefs.putWalletCurrencyCode(providerData.getWalletCurrencyCode());
                CurrentTrip.getInstance().setWalletCurrencyCode(providerData.getWalletCurrencyCode());
                prefs.putIsActive(providerData.getIsActive());
                prefs.putSessionToken(providerData.getToken());
                prefs.putSocialId(providerData.getSocialUniqueId());
                prefs.putIsDocumentUploaded(providerData.getIsDocumentUploaded());
                prefs.putIsApproved(providerData.getIsApproved());
                prefs.putLoginBy(providerData.getLoginBy());
                prefs.putProviderType(providerData.getProviderType());
                prefs.putReferralCode(providerData.getReferralCode());
                prefs.putIsReferral(providerData.getIsReferral());
                CurrentTrip.getInstance().setSpeakingLanguages(providerData.getLanguages());
                // Provider type 1 is the only type that stores partner approval and partner email.
                // Other types keep whatever values were stored before.
                if (providerData.getProviderType() == 1) {
                    prefs.putIsPartnerApprovedByAdmin(providerData.getIsPartnerApprovedByAdmin());
                    prefs.putPartnerEmail(providerData.getPartnerEmail());
                }
                // The country referral flag changes only when country details are present.
                // Otherwise the earlier value stays.
                if (providerData.getCountryDetail() != null) {
                    prefs.putIsCountryReferral(providerData.getCountryDetail().isReferral());
                }
            }
            return true;
        } else {
            AppUtils.showErrorToast(providerDataResponse.getErrorCode(), context);
            return false;
        }
    }
}
