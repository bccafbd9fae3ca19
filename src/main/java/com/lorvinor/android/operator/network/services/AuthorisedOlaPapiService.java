/*
 * Declares the Retrofit endpoints for operator profiles, fleet and live car tracking, driver and
 * car performance, account statements, terms acceptance, push tokens, analytics events and shift
 * schedules. Retrofit builds the implementation from the annotations, filling each request from
 * the @Body, @Query and @Path arguments. Most methods return an RxJava 1 Observable that sends the
 * request when subscribed and emits the converted model. Paths without a leading slash are
 * resolved under the base URL's path, while paths starting with "/" are resolved from the host
 * root. The makeAPICall family takes any URL instead of a fixed path.
 */
package com.lorvinor.android.operator.network.services;

import com.lorvinor.android.operator.model.BasePostResponseModel;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.model.analytics.FoxtrotEventModel;
import com.lorvinor.android.operator.model.analytics.FoxtrotPostResponseModel;
import com.lorvinor.android.operator.model.analytics.QuboleEventModel;
import com.lorvinor.android.operator.model.blocker.CheckTermsResponse;
import com.lorvinor.android.operator.model.blocker.TncAcceptanceModel;
import com.lorvinor.android.operator.model.blocker.TncResponse;
import com.lorvinor.android.operator.model.dashboard.AccountInfoModel;
import com.lorvinor.android.operator.model.dashboard.CarPerformanceCard;
import com.lorvinor.android.operator.model.dashboard.DriverPerformanceCard;
import com.lorvinor.android.operator.model.dashboard.DynamicAccountInfoModel;
import com.lorvinor.android.operator.model.dashboard.TrackCarLiveSmallModel;
import com.lorvinor.android.operator.model.dashboard.accountstatement.AccountStatementResponseModel;
import com.lorvinor.android.operator.model.dashboard.accountstatement.OperatorEmailPreferenceRequest;
import com.lorvinor.android.operator.model.dashboard.accountstatement.OperatorEmailPreferenceResponse;
import com.lorvinor.android.operator.model.downloadapk.GenerateApkUrlResponse;
import com.lorvinor.android.operator.model.duty.schedule.request.ScheduleRequest;
import com.lorvinor.android.operator.model.duty.schedule.response.ScheduleResponse;
import com.lorvinor.android.operator.model.duty.search.request.SearchRequest;
import com.lorvinor.android.operator.model.duty.search.response.SearchResponse;
import com.lorvinor.android.operator.model.fleet.FleetModel;
import com.lorvinor.android.operator.model.fleet.history.FleetHistoryRequest;
import com.lorvinor.android.operator.model.fleet.history.FleetHistoryResponse;
import com.lorvinor.android.operator.model.gcm.GCMDeliveryStatusRequest;
import com.lorvinor.android.operator.model.gcm.GcmRegistrationRequest;
import com.lorvinor.android.operator.model.incentive.IncentiveModel;
import com.lorvinor.android.operator.model.main.AuthenticatedConfigModel;
import com.lorvinor.android.operator.model.main.performance.CarPerformanceListResponse;
import com.lorvinor.android.operator.model.main.performance.DriverPerformanceListResponse;
import com.lorvinor.android.operator.model.performance.CarPerformance;
import com.lorvinor.android.operator.model.performance.DriverPerformance;
import com.lorvinor.android.operator.model.performance.DriverPerformanceDetailsResponse;
import com.lorvinor.android.operator.model.performance.DriverPerformanceTraining;
import com.lorvinor.android.operator.model.profile.CarProfileModel;
import com.lorvinor.android.operator.model.profile.DriverProfileModel;
import com.lorvinor.android.operator.model.profile.OperatorProfileModel;
import com.lorvinor.android.operator.model.support.SecureIdCallResponse;
import com.lorvinor.android.operator.model.track.TrackCarLiveModel;
import com.lorvinor.android.operator.model.track.TrackInactiveModel;
import com.lorvinor.npslibrary.model.response.SurveyQuestionsResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface AuthorisedOlaPapiService {
    @GET
    Observable<Response<ResponseBody>> download(@Url String fileUrl);

    /**
     * The leading slash resolves this from the host root, so any path segment in the base URL is
     * dropped.
     */
    @GET("/partner/av2/api/v1/operator/driverApp/generateUrl")
    Observable<GenerateApkUrlResponse> generatePartnerAPKUrl();

    /**
     * A null request makes Retrofit throw IllegalArgumentException when the call is built, before
     * anything is sent.
     */
    @POST("partner/av2/api/v1/operator/gcmtoken")
    Observable<BasePostResponseModel> sendGcmToken(@Body GcmRegistrationRequest request);

    @PUT("partner/av2/api/v1/operator/gcmtoken/delete")
    Observable<BasePostResponseModel> deleteGCMTokens(@Body GcmRegistrationRequest request);

    @GET("partner/av2/api/v2/operator/profile")
    Observable<OperatorProfileModel> getOperatorProfile();

    /**
     * Reads history over PUT so that the FleetHistoryRequest can be sent as a body.
     */
    @PUT("partner/av2/api/v1/operator/history")
    Observable<FleetHistoryResponse> getCarAndDriverDetails(@Body FleetHistoryRequest request);

    @GET("partner/av2/api/v1/operator/car/live/detail")
    Observable<TrackCarLiveModel> getLiveCarsLarge();

    /**
     * Api for getting the menu visibility flags
     * */
    @GET("partner/av2/api/v1/operator/conditionalaccess/menu/visibility")
    Observable<IncentiveModel> getIncentiveCars(@Query("menuItem") String menuItem);

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant. It
     * matches the prefix shared by the av2 paths here and has no slash at either end.
     */
    String PAPI_BASE_URL_SUFFIX = "partner/av2";

    /**
     * The long bounds are sent as decimal text under startTime and endTime. Primitive ids cannot
     * be left out, so a driverId of 0 is still sent as 0, while a null driverSugarId drops that
     * parameter.
     */
    @GET("partner/av2/api/v2/operator/driver/performance/details")
    Observable<DriverPerformanceListResponse> getDriverPerformanceDetails(@Query("startTime") long startDate,
                                                              @Query("endTime") long endDate, @Query("driverId") int driverId, @Query("driverSugarId") String driverSugarId);
    

    /**
     * Same query scheme as the driver details call, with carId and sugarId in place of the driver
     * ids.
     */
    @GET("partner/av2/api/v1/operator/car/performance/details")
    Observable<CarPerformanceListResponse> getCarPerformanceDetails(@Query("startTime") long startDate,
                                                                        @Query("endTime") long endDate, @Query("carId") int carId, @Query("sugarId") String sugarId);

    /**
     * Same date parameters as the v3 call below, but a different path version and response model.
     */
    @GET("partner/av2/api/v2/operator/account/info")
    Observable<AccountInfoModel> getAccountInfo(@Query("startDate") long startDate,
                                                @Query("endDate") long endDate);

    @GET("partner/av2/api/v3/operator/account/info")
    Observable<DynamicAccountInfoModel> getAccountDynamicDashboardInfo(@Query("startDate") long startDate,
                                                                       @Query("endDate") long endDate);

    @GET("partner/av2/api/v2/operator/driver/profile")
    Observable<DriverProfileModel> getDriverProfile(@Query("driverSugarId") String driverSugarId);

    @GET("partner/av2/api/v2/operator/car/profile")
    Observable<CarProfileModel> getCarProfile(@Query("carLicenseNumber") String carLicenseNumber);

    @GET("partner/av2/api/v1/operator/car/status")
    Observable<TrackCarLiveSmallModel> getLiveCarsSmall();

    @GET("partner/av2/api/v1/operator/car/inactive")
    Observable<TrackInactiveModel> getInactiveCarsAndDrivers();

    /**
     * Root-relative, and it uses startDate and endDate rather than the startTime and endTime names
     * of the details calls.
     */
    @GET("/partner/av2/api/v1/operator/driver/performance/graph")
    Observable<DriverPerformanceDetailsResponse> getPerformanceGraphData(@Query("driverSugarId") String driverSugarId,
                                                                         @Query("startDate") long startDate, @Query("endDate") long endDate);

    @GET("/partner/av2/api/v1/operator/driver/performance/average")
    Observable<DriverPerformanceCard> getDriverPerformanceCard(@Query("startDate") long startDate, @Query("endDate") long endDate);

    @GET("partner/av2/api/v2/operator/driver/performance")
    Observable<DriverPerformance> getDriverPerformance(@Query("startDate") long startDate, @Query("endDate") long endDate);

    @GET("partner/av2/api/v2/operator/car/performance")
    Observable<CarPerformance> getCarPerformance(@Query("startDate") long startDate, @Query("endDate") long endDate);

    @GET("/partner/av2/api/v1/operator/driver/training/graph")
    Observable<DriverPerformanceTraining> getPerformanceDriverTraining(@Query("driverSugarId") String driverSugarId,
                                                                       @Query("startDate") long startDate, @Query("endDate") long endDate);

    /**
     * Api to get Tnc details
     */
    @GET("/partner/av2/api/v1/operator/conditionalaccess/getTerms")
    Observable<TncResponse> getTncDetails();


    /**
     * Generic GET whose raw body must be parsed and closed by the subscriber. With the RxJava
     * adapter, a non-2xx status reaches onError instead of being emitted.
     */
    @GET
    Observable<ResponseBody> makeAPICall(@Url String url);

    /**
     * The overload is chosen by argument count. The POST sends the prepared RequestBody unchanged,
     * with its own media type.
     */
    @POST
    Observable<ResponseBody> makeAPICall(@Url String url, @Body RequestBody body);

    /**
     * Returns a Call, so the caller picks execute(), which blocks and must run off the main
     * thread, or enqueue(). A Call runs only once, so clone() it to repeat the request.
     */
    @GET
    Call<ResponseBody> makeAPICallSYNC(@Url String url);

    @POST
    Call<ResponseBody> makeAPICallSYNC(@Url String url, @Body RequestBody body);

    /**
     * PUT counterpart of the generic POST, with the same URL resolution and raw body.
     */
    @PUT
    Observable<ResponseBody> makePutAPICall(@Url String url, @Body RequestBody body);

    /**
     * Blocking-capable PUT, subject to the same single-execution rule as the other Call methods.
     */
    @PUT
    Call<ResponseBody> makePutAPICallSYNC(@Url String url, @Body RequestBody body);

    /**
     * POST with no body parameter, so Retrofit sends an empty body.
     */
    @POST("partner/av2/api/v1/encrypt")
    Observable<SecureIdCallResponse> getSecureId();

    /**
     * The whole list goes as one array body, and an empty list still issues the request.
     */
    @POST("partner/av2/api/v1/operator/notification/feedback")
    Observable<BasePostResponseModel> sendGCMDeliveryStatus(@Body ArrayList<GCMDeliveryStatusRequest> payload);

    /**
     * Returns the raw body, so parsing is left to the caller.
     */
    @GET("partner/av2/api/v1/operator/byod/sms")
    Observable<ResponseBody> makeGetDriverAppCall();

    /**
     * v2 and v1 fleet lists share FleetModel and the status filter. A null status leaves the
     * parameter out of the query.
     */
    @GET("partner/av2/api/v2/operator/fleet")
    Observable<FleetModel> getFleetDetailsV2(@Query("status") String status);

    @GET("partner/av2/api/v1/operator/fleet")
    Observable<FleetModel> getFleetDetails(@Query("status") String status);

    /**
     * Root-relative, and returns the raw body instead of a model.
     */
    @POST("/partner/av2/api/v1/operator/conditionalaccess/acceptTerms")
    Observable<ResponseBody> submitTncAcceptance(@Body TncAcceptanceModel request);

    @GET("/partner/av2/api/v1/operator/car/performance/average")
    Observable<CarPerformanceCard> getCarPerformanceCard(@Query("startDate") long startDate, @Query("endDate") long endDate);

    /**
     * A null screenDensity omits the parameter.
     */
    @GET("partner/av2/api/v1/operator/config/authenticated")
    Observable<AuthenticatedConfigModel> getAuthenticatedConfig(@Query("screenDensity") String screenDensity);

    @POST("partner/av2/api/v1/metrics")
    Observable<FoxtrotPostResponseModel> sendFoxtrotEvents(@Body List<FoxtrotEventModel> foxtrotEvents);

    /**
     * Root-relative path outside partner/av2, so it reaches this path on the same host whatever
     * path the base URL carries.
     */
    @GET("/partner/nps/survey/api/survey/api/v1/question/next")
    Observable<SurveyQuestionsResponse> getSurveyQuestionsForTag(@Query("tag") String tag);

    /**
     * Boxed Long bounds let a null start or end be left out of the query, unlike the primitive
     * long parameters elsewhere, which are always sent.
     */
    @GET("partner/av2/api/v1/accountStatement/generateExcelSheet")
    Observable<AccountStatementResponseModel> generateAccountStatementExcelSheet(@Query("start") Long startDate, @Query("end") Long endDate,
                                                                                 @Query("email") String email);

    /**
     * Apis for the shift scheduling feature
     * */

    @POST("partner/av2/api/v1/operator/schedule/search")
    Observable<SearchResponse> getShiftSchedules(@Body SearchRequest searchRequest);

    /**
     * sid is URL-encoded into the {sid} segment. A null sid makes Retrofit throw
     * IllegalArgumentException.
     */
    @DELETE("/partner/av2/api/v1/operator/schedule/{sid}")
    Observable<BaseResponseModel> deleteShiftSchedule(@Path("sid") Integer sid);

    /**
     * Add and update send the same ScheduleRequest body, and only the HTTP method, POST here and
     * PUT below, tells them apart.
     */
    @POST("/partner/av2/api/v1/operator/schedule")
    Observable<ScheduleResponse> addShiftSchedule(@Body ScheduleRequest schedule);

    @PUT("/partner/av2/api/v1/operator/schedule")
    Observable<ScheduleResponse> updateShiftSchedule(@Body ScheduleRequest schedule);

    @GET("/partner/av2/api/v1/operator/conditionalaccess/checkTerms")
    Observable<CheckTermsResponse> checkTerms();

    /**
     * Root-relative under /operator rather than /partner, so it ignores the base URL's path.
     */
    @POST("/operator/av2/web/track/api/operatorweb/api/v1/metrics/pushToQubole")
    Observable<ResponseBody> pushToQubole(@Body QuboleEventModel quboleEventModel);

    /*Operator Settings*/

    @GET("partner/av2/api/v1/operator/preferences")
    Observable<OperatorEmailPreferenceResponse> getOperatorEmailPreference();

    /**
     * Shares its path with the GET above, and the HTTP method selects read or update.
     */
    @POST("partner/av2/api/v1/operator/preferences")
    Observable<BasePostResponseModel> updateOperatorEmailPreference(@Body OperatorEmailPreferenceRequest request);

}
