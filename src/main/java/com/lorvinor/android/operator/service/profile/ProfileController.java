/*
 * Fetches one of three profile kinds (operator, car or driver) over the authorised network service
 * and turns the response into a Profile through Profile.Builder. buildProfile picks the request by
 * profileType, runs it on a new thread and delivers results on the Android main thread, so
 * listener callbacks arrive there. Network errors go to onProfileFailure, and so does a missing
 * data block for operator and car responses. The single listener field must be registered before
 * results arrive, or they are dropped. The callId passed in is echoed back with a success so a
 * caller can match responses to requests.
 */
package com.lorvinor.android.operator.service.profile;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.profile.AccountDetails;
import com.lorvinor.android.operator.model.profile.CarProfileModel;
import com.lorvinor.android.operator.model.profile.DriverProfileModel;
import com.lorvinor.android.operator.model.profile.OperatorProfileModel;
import com.lorvinor.android.operator.model.profile.Profile;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.network.services.AuthorisedOlaPapiService;
import com.lorvinor.android.operator.sharedpref.PartnerSharedPreference;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.util.Arrays;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileController {
    public static final String TAG = DLogger.makeLogTag("ProfileController");
    /**
     * These three values are the only profileType strings buildProfile's switch acts on.
     */
    public static final String PROFILE_TYPE_OPERATOR = "profile_owner";
    public static final String PROFILE_TYPE_CAR = "profile_car";
    public static final String PROFILE_TYPE_DRIVER = "profile_driver";
    public static final String PROFILE_ID = "profile_id";
    public static final String PROFILE_TYPE = "profile_type";
    public static final String DOCUMENT_EDIT_ROUTE = "document_edit_route";
    public static final String PROFILE_NAME_OPERATOR = "Operator";
    public static final String PROFILE_NAME_CAR = "Car";
    public static final String PROFILE_NAME_DRIVER = "Driver";
    /**
     * These keys are passed to Profile.Builder.addAttr.
     */
    public static final String ATTR_TYPE_PHONE = "0";
    public static final String ATTR_TYPE_EMAIL = "1";
    public static final String ATTR_TYPE_LICENCE = "3";
    public static final String ATTR_TYPE_CAR_REG_NUM = "4";
    public static final String ATTR_TYPE_CAR_CATEGORY = "5";
    public static final String ATTR_TYPE_CAR_COLOR = "6";
    public static final String ATTR_TYPE_CITY = "7";
    public static final String ATTR_TYPE_ADDRESS = "8";
    /**
     * Account details, documents and logout are not data values: they are added as launchable
     * attributes that carry only a localised title.
     */
    public static final String ATTR_TYPE_ACCOUNT_DETAILS = "9";
    public static final String ATTR_TYPE_DOCUMENTS = "10";
    public static final String ATTR_TYPE_LOGOUT = "11";
    public static final String DOCUMENT_IS_EDITABLE = "document_is_editable";
    /**
     * Single listener slot. Registering replaces any previous listener, and every callback checks
     * it for null because it can be cleared while a request is still in flight.
     */
    private ProfileCompleteListener mListener;
    /**
     * Each title is looked up by a string key together with an R.string id.
     */
    private Localisation mLocalisation = Localisation.getInstance();

    /**
     * profileId is ignored for the operator request. For a car it is also used as the registration
     * number attribute. callId is only passed through to onProfileSuccess.
     */
    public void buildProfile(final Context context, final long callId, final String profileType, final String profileId) {

        final AuthorisedOlaPapiService authService =
                NetworkFactory.getInstance().getAuthorisedOlaPapiService(context);
        // Each onNext reports networkTime as the milliseconds elapsed since this point. For
        // example, a start at 1000 and an onNext at 1350 gives 350, which includes the hop to the
        // main thread as well as the request itself.
        final long startTime = System.currentTimeMillis();
        // A profileType matching none of the cases starts no request and triggers no callback.
        switch (profileType) {
            case PROFILE_TYPE_OPERATOR:
                // subscribeOn moves the request off the caller's thread; observeOn brings onNext
                // and onError back to the main thread where the listener runs.
                authService.getOperatorProfile()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<OperatorProfileModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error is logged, the listener is told of the failure, and
                                // the throwable is then handed to NetworkContractImpl.logError.
                                // onCompleted does nothing because all the work happens in onNext.
                                DLogger.e(TAG, "Error : " + e.getMessage());
                                if (mListener != null) {
                                    mListener.onProfileFailure();
                                }
                                NetworkContractImpl.getInstance().logError(e);
                            }

                            @Override
                            public void onNext(OperatorProfileModel operatorProfileModel) {
                                // A null model logs a fixed text instead of calling toString on
                                // null.
                                String modelString = null;
                                if (operatorProfileModel != null) {
                                    modelString = operatorProfileModel.toString();
                                } else {
                                    modelString = "Operator profile model is null ";
                                }
                                DLogger.i(TAG, "model : " + modelString);
                                long networkTime = System.currentTimeMillis() - startTime;


                                final Profile.Builder builder = new Profile.Builder();
                                // A null model and a null data block both count as failure and
                                // return before anything is built.
                                final OperatorProfileModel.Data data = operatorProfileModel != null ? operatorProfileModel.getData() : null;
                                if (data == null) {
                                    if (mListener != null) {
                                        mListener.onProfileFailure();
                                    }
                                    return;
                                }
                                if (data != null) {
                                    // The base URL is set on the data before Gson serialises the
                                    // model below, so the JSON given to the builder includes it.
                                    data.setBaseSuvidhaUrl(OCApplication.getWebViewUrl("suvidha"));
                                }
                                Gson gson = new Gson();

                                // The model is serialised here, before the mobile number is
                                // replaced below, so the JSON keeps the number from the response
                                // while the phone attribute shows the stored login number.
                                builder.json(gson.toJson(operatorProfileModel));
                                builder.name(data.getName()).
                                        accountDetails(Arrays.asList(data.getPaymentDetails()))
                                        .documents(data.getDocuments());
                                builder.addAttr(ATTR_TYPE_ADDRESS, data.getAddress());
                                // The city attribute is a single comma-joined string built by
                                // getCitiesCSV.
                                builder.addAttr(ATTR_TYPE_CITY, getCitiesCSV(data.getOperatingCities()));
                                // This overwrites the value field of the response's mobile number
                                // object with the login number held in PartnerSharedPreference.
                                data.getMobileNumber().value = PartnerSharedPreference.getInstance(context).getOperatorLoginNumber();
                                // The fleet's add button names the identity card from here.
                                PartnerSharedPreference.getInstance(context).setIdentityCardKey(data.getIdentityCardDisplayKey());
                                builder.addAttr(ATTR_TYPE_PHONE, data.getMobileNumber());
                                builder.addAttr(ATTR_TYPE_EMAIL, data.getEmail());
                                // The footer variant is used only for logout. The other two
                                // launchable entries are ordinary launchable attributes.
                                builder.addLaunchableAttr(ATTR_TYPE_ACCOUNT_DETAILS, mLocalisation.getString("title_activity_payment_details", R.string.title_activity_payment_details));
                                builder.addLaunchableAttr(ATTR_TYPE_DOCUMENTS, mLocalisation.getString("documents", R.string.documents));
                                builder.addFooterLaunchableAttr(ATTR_TYPE_LOGOUT, mLocalisation.getString("logout_title", R.string.logout_title));
                                if (mListener != null) {
                                    mListener.onProfileSuccess(builder.build(), networkTime, callId);
                                }
                            }
                        });
                break;
            case PROFILE_TYPE_CAR:

                authService.getCarProfile(profileId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CarProfileModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                DLogger.e(TAG, "Error : " + e.getMessage());
                                if (mListener != null) {
                                    mListener.onProfileFailure();
                                }
                                NetworkContractImpl.getInstance().logError(e);
                            }

                            @Override
                            public void onNext(CarProfileModel carProfileModel) {
                                // Account details for a car are not read from the response. A
                                // single verified entry with type "bank_name" and value "0" is
                                // supplied every time.
                                AccountDetails accountDetails;
                                accountDetails = new AccountDetails();
                                accountDetails.setType("bank_name");
                                accountDetails.setValue("0");
                                accountDetails.setVerified(true);
                                AccountDetails[] mDetails = new AccountDetails[]
                                        {accountDetails
                                        };

                                DLogger.i(TAG, "model : " + carProfileModel.toString());
                                long networkTime = System.currentTimeMillis() - startTime;

                                final Profile.Builder builder = new Profile.Builder();
                                final CarProfileModel.Data data = carProfileModel.getData();
                                if (data == null) {
                                    if (mListener != null) {
                                        mListener.onProfileFailure();
                                    }
                                    return;
                                }
                                if (data != null) {
                                    data.setBaseSuvidhaUrl(OCApplication.getWebViewUrl("suvidha"));
                                }
                                Gson gson = new Gson();
                                builder.json(gson.toJson(carProfileModel));
                                builder.name(data.getName());
                                builder.documents(data.getDocuments());
                                // The category, its alias name and its display name are copied
                                // straight from the response data.
                                builder.category(data.getCategory());
                                builder.categoryAliasName(data.getCategoryAliasName());
                                builder.categoryDisplayName(data.getCategoryDisplayName());
                                builder.accountDetails(Arrays.asList(mDetails));
                                builder.addAttr(ATTR_TYPE_CITY, data.getCity());
                                // The registration number comes from the profileId argument, not
                                // from the response.
                                builder.addAttr(ATTR_TYPE_CAR_REG_NUM, profileId);
                                // The category attribute reuses the display name that was also set
                                // through categoryDisplayName.
                                builder.addAttr(ATTR_TYPE_CAR_CATEGORY, data.getCategoryDisplayName());
                                builder.addAttr(ATTR_TYPE_CAR_COLOR, data.getCarColor());
                                builder.addLaunchableAttr(ATTR_TYPE_ACCOUNT_DETAILS, mLocalisation.getString("title_activity_payment_details", R.string.title_activity_payment_details));
                                builder.addLaunchableAttr(ATTR_TYPE_DOCUMENTS, mLocalisation.getString("car_documents", R.string.car_documents));
                                // displayState is set for car and driver profiles; the operator
                                // path does not set it.
                                builder.displayState(data.getDisplayState());
                                if (mListener != null) {
                                    mListener.onProfileSuccess(builder.build(), networkTime, callId);
                                }
                            }

                        });
                break;
            case PROFILE_TYPE_DRIVER:

                authService.getDriverProfile(profileId).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DriverProfileModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                DLogger.e(TAG, "Error : " + e.getMessage());
                                if (mListener != null) {
                                    mListener.onProfileFailure();
                                }
                                NetworkContractImpl.getInstance().logError(e);
                            }

                            @Override
                            public void onNext(DriverProfileModel driverProfileModel) {
                                DLogger.i(TAG, "model : " + driverProfileModel.toString());
                                long networkTime = System.currentTimeMillis() - startTime;

                                // Unlike the operator and car paths, the driver path sets neither
                                // json nor account details on the builder, and it adds no base
                                // URL.
                                final Profile.Builder builder = new Profile.Builder();
                                final DriverProfileModel.Data data = driverProfileModel.getData();
                                builder.name(data.getName());
                                builder.documents(data.getDocuments());
                                builder.rating(data.getRating());
                                builder.imageUrl(data.getImageUrl());
                                // The driver's phone attribute uses the mobile number from the
                                // response as it is, without the login-number replacement the
                                // operator path makes.
                                builder.addAttr(ATTR_TYPE_PHONE, data.getMobileNumber());
                                builder.addAttr(ATTR_TYPE_LICENCE, data.getLicenceNo());
                                builder.addAttr(ATTR_TYPE_ADDRESS, data.getAddress());
                                builder.addLaunchableAttr(ATTR_TYPE_DOCUMENTS, mLocalisation.getString("driver_documents", R.string.driver_documents));
                                builder.displayState(data.getDisplayState());
                                if (mListener != null) {
                                    mListener.onProfileSuccess(builder.build(), networkTime, callId);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Joins the city names with ", ". The first name is appended outside the loop, so there is no
     * leading separator. For two cities a and b the result is toCamelCase(a) + ", " +
     * toCamelCase(b). A null or empty array gives an empty string.
     */
    private String getCitiesCSV(final OperatorProfileModel.OperatingCity[] operatingCities) {
        final StringBuilder citiesCsv = new StringBuilder();
        if (operatingCities != null && operatingCities.length > 0) {
            citiesCsv.append(TextFormatUtils.toCamelCase(operatingCities[0].getName()));
            for (int i = 1; i < operatingCities.length; i++) {
                citiesCsv.append(", ").append(TextFormatUtils.toCamelCase(operatingCities[i].getName()));
            }
        }

        return citiesCsv.toString();
    }

    /**
     * Replaces any previously registered listener; only one is held at a time.
     */
    public void registerProfileCompleteListener(final ProfileCompleteListener listener) {
        mListener = listener;
    }

    /**
     * Subscriptions started by buildProfile are not cancelled here. Clearing the field is what
     * stops later results reaching the old listener; those results are then dropped.
     */
    public void unRegisterProfileCompleteListener() {
        mListener = null;
    }


    /**
     * onProfileSuccess receives the built profile, the elapsed milliseconds since buildProfile
     * started, and the callId given to buildProfile. onProfileFailure carries no detail about the
     * cause.
     */
    public interface ProfileCompleteListener {
        void onProfileSuccess(Profile profile, long networkTime, long callId);

        void onProfileFailure();
    }
}
