/*
 * Declares a second Retrofit endpoint set whose fixed paths sit under partner/api/ rather than
 * partner/av2/api/, mostly returning the same model types as AuthorisedOlaPapiService. It has no
 * raw makeAPICall methods and adds getCurrentBalance. Some methods differ in name or parameters,
 * such as getAccountingDashboardDetails, getNavigationDrawerMenuDetails and a four-parameter
 * getCarProfile. Every method returns an Observable that issues the request only when subscribed.
 */
package com.lorvinor.android.operator.network.services;

import com.lorvinor.android.operator.model.BasePostResponseModel;
import com.lorvinor.android.operator.model.BaseResponseModel;
import com.lorvinor.android.operator.model.analytics.FoxtrotEventModel;
import com.lorvinor.android.operator.model.analytics.FoxtrotPostResponseModel;
import com.lorvinor.android.operator.model.dashboard.AccountInfoModel;
import com.lorvinor.android.operator.model.dashboard.CarPerformanceCard;
import com.lorvinor.android.operator.model.dashboard.CurrentBalance;
import com.lorvinor.android.operator.model.dashboard.DriverPerformanceCard;
import com.lorvinor.android.operator.model.dashboard.DynamicAccountInfoModel;
import com.lorvinor.android.operator.model.dashboard.TrackCarLiveSmallModel;
import com.lorvinor.android.operator.model.duty.schedule.request.ScheduleRequest;
import com.lorvinor.android.operator.model.duty.schedule.response.ScheduleResponse;
import com.lorvinor.android.operator.model.duty.search.request.SearchRequest;
import com.lorvinor.android.operator.model.duty.search.response.SearchResponse;
import com.lorvinor.android.operator.model.fleet.FleetModel;
import com.lorvinor.android.operator.model.fleet.history.FleetHistoryRequest;
import com.lorvinor.android.operator.model.fleet.history.FleetHistoryResponse;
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

import java.util.List;

import okhttp3.ResponseBody;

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

public interface MockerisedOlaPapiService {
    @GET
    Observable<Response<ResponseBody>> download(@Url String fileUrl);


    /**
     * Uses PUT so the history request can be sent as a body.
     */
    @PUT("partner/api/v1/operator/history")
    Observable<FleetHistoryResponse> getCarAndDriverDetails(@Body FleetHistoryRequest request);

    @GET("partner/api/v1/operator/car/live/detail")
    Observable<TrackCarLiveModel> getLiveCarsLarge();

    /**
     * Bounds go out as startTime and endTime, and the primitive driverId is always sent, even when
     * 0.
     */
    @GET("partner/api/v1/operator/driver/performance/details")
    Observable<DriverPerformanceListResponse> getDriverPerformanceDetails(@Query("startTime") long startDate,
                                                              @Query("endTime") long endDate, @Query("driverId") int driverId, @Query("driverSugarId") String driverSugarId);
    

    @GET("partner/api/v1/operator/car/performance/details")
    Observable<CarPerformanceListResponse> getCarPerformanceDetails(@Query("startTime") long startDate,
                                                                        @Query("endTime") long endDate, @Query("carId") int carId, @Query("sugarId") String sugarId);

    /**
     * Relative path, so it is resolved under the base URL's path.
     */
    @GET("partner/api/v1/operator/account/info")
    Observable<AccountInfoModel> getAccountInfo(@Query("startDate") long startDate,
                                                @Query("endDate") long endDate);

    /**
     * Root-relative, and returns the same DynamicAccountInfoModel as the dashboard info call in
     * the authorised set.
     */
    @GET("/partner/api/v1/operator/accounting/dashboard/details")
    Observable<DynamicAccountInfoModel> getAccountingDashboardDetails(@Query("startDate") long startDate,
                                                               @Query("endDate") long endDate);

    @GET("partner/api/v2/operator/driver/profile")
    Observable<DriverProfileModel> getDriverProfile(@Query("driverSugarId") String driverSugarId);

    /**
     * Adds state and the created and updated times to the license number. The primitive long times
     * are always sent, while null strings are omitted from the query.
     */
    @GET("partner/api/v2/operator/car/profile")
    Observable<CarProfileModel> getCarProfile(@Query("carLicenseNumber") String carLicenseNumber,
                                              @Query("state") String state, @Query("createdAt") long createdTime,
                                              @Query("updatedAt") long updatedTime);

    @GET("partner/api/v1/operator/car/status")
    Observable<TrackCarLiveSmallModel> getLiveCarsSmall();

    @GET("partner/api/v1/operator/car/inactive")
    Observable<TrackInactiveModel> getInactiveCarsAndDrivers();

    /**
     * The query names here are startTime and endTime, while the training graph below uses
     * startDate and endDate.
     */
    @GET("/partner/api/v1/operator/driver/performance/graph")
    Observable<DriverPerformanceDetailsResponse> getPerformanceGraphData(@Query("driverSugarId") String driverSugarId,
                                                                         @Query("startTime") long startDate, @Query("endTime") long endDate);

    /**
     * Root-relative, so the base URL's path segment is not applied.
     */
    @GET("/partner/api/v1/operator/driver/performance/average")
    Observable<DriverPerformanceCard> getDriverPerformanceCard(@Query("startDate") long startDate, @Query("endDate") long endDate);

    @GET("partner/api/v1/operator/driver/performance")
    Observable<DriverPerformance> getDriverPerformance(@Query("startDate") long startDate, @Query("endDate") long endDate);

    @GET("partner/api/v1/operator/car/performance")
    Observable<CarPerformance> getCarPerformance(@Query("startDate") long startDate, @Query("endDate") long endDate);

    @GET("/partner/api/v1/operator/driver/training/graph")
    Observable<DriverPerformanceTraining> getPerformanceDriverTraining(@Query("driverSugarId") String driverSugarId,
                                                                       @Query("startDate") long startDate, @Query("endDate") long endDate);

    /**
     * No body parameter, so Retrofit sends an empty POST body.
     */
    @POST("partner/api/v1/encrypt")
    Observable<SecureIdCallResponse> getSecureId();

    @GET("partner/api/v1/operator/conditionalaccess/menu/visibility")
    Observable<IncentiveModel> getIncentiveCars(@Query("menuItem") String menuItem);

    /**
     * Returns AuthenticatedConfigModel, keyed by screenDensity, which is dropped when null.
     */
    @GET("/partner/api/v1/operator/drawer/menu/details")
    Observable<AuthenticatedConfigModel> getNavigationDrawerMenuDetails(@Query("screenDensity") String screenDensity);

    @GET("/partner/api/v1/operator/car/performance/average")
    Observable<CarPerformanceCard> getCarPerformanceCard(@Query("startDate") long startDate, @Query("endDate") long endDate);

    @POST("partner/api/v1/metrics")
    Observable<FoxtrotPostResponseModel> sendFoxtrotEvents(@Body List<FoxtrotEventModel> foxtrotEvents);

    /**
     * Root-relative and outside partner/api, so it is resolved from the host root.
     */
    @GET("/survey/api/v1/question/next")
    Observable<SurveyQuestionsResponse> getSurveyQuestionsForTag(@Query("tag") String tag);

    /**
     * Takes no parameters and is the only balance call declared in these interfaces.
     */
    @GET("partner/api/v1/operator/account/balance")
    Observable<CurrentBalance> getCurrentBalance();

    /**
     * A null request throws IllegalArgumentException when the call is built.
     */
    @POST("partner/api/v1/operator/gcmtoken")
    Observable<BasePostResponseModel> sendGcmToken(@Body GcmRegistrationRequest request);

    /**
     * Apis for the shift scheduling feature
     * */
    @POST("partner/api/v1/operator/schedule/search")
    Observable<SearchResponse> getShiftSchedules(@Body SearchRequest searchRequest);

    /**
     * A null sid throws IllegalArgumentException, and the value is URL-encoded into the path.
     */
    @DELETE("/partner/api/v1/operator/schedule/{sid}")
    Observable<BaseResponseModel> deleteShiftSchedule(@Path("sid") Integer sid);

    /**
     * POST adds and the PUT below updates, using the same ScheduleRequest body and path.
     */
    @POST("/partner/api/v1/operator/schedule")
    Observable<ScheduleResponse> addShiftSchedule(@Body ScheduleRequest schedule);

    @PUT("/partner/api/v1/operator/schedule")
    Observable<ScheduleResponse> updateShiftSchedule(@Body ScheduleRequest schedule);



}
