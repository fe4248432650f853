/*
 * Declares the backend's endpoints for Retrofit. Each method POSTs its request object as a JSON
 * body to a path relative to the base address, and the caller runs the returned Call, either
 * synchronously or with enqueue. Some request types are shared: sign-in and forgot password both
 * take SignInRequest, and the two searches and the two lists all take SearchReq and return
 * SearchRes.
 */
package edu.alnotix.graduation.retrofit;

import edu.alnotix.graduation.apiRequest.ArrivalConfirmationReq;
import edu.alnotix.graduation.apiRequest.BaseRequest;
import edu.alnotix.graduation.apiRequest.GetUserInfoReq;
import edu.alnotix.graduation.apiRequest.SearchReq;
import edu.alnotix.graduation.apiRequest.SignInRequest;
import edu.alnotix.graduation.apiRequest.UpdateUserInfoReq;
import edu.alnotix.graduation.apiResponse.ConfirmationRes;
import edu.alnotix.graduation.apiResponse.ForgotPasswordRes;
import edu.alnotix.graduation.apiResponse.SearchRes;
import edu.alnotix.graduation.apiResponse.SignInRes;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.apiResponse.UserInfoRes;
import edu.alnotix.graduation.models.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls, one JSON POST each.
 */
public interface ApiInterface {

    /**
     * Paths have no leading slash, so they are appended to the base path instead of replacing it.
     */
    @POST("UserAuthentication")
    Call<SignInRes> userAuthentication(@Body SignInRequest request);

    @POST("ForgotPassword")
    Call<ForgotPasswordRes> forgotPassword(@Body SignInRequest request);

    @POST("GetUserInfo")
    Call<UserInfoRes> getUserInfo(@Body GetUserInfoReq request);

    @POST("GetTranslation")
    Call<TranslationRes> getTranslation(@Body BaseRequest request);

    @POST("SimpleSearch")
    Call<SearchRes> simpleSearch(@Body SearchReq request);

    @POST("AdvanceSearch")
    Call<SearchRes> advanceSearch(@Body SearchReq request);

    /**
     * Returns the plain BaseResponse, with no payload type of its own.
     */
    @POST("UpdateUserInfo")
    Call<BaseResponse> updateUserInfo(@Body UpdateUserInfoReq request);

    @POST("UserArrivalConfirmation")
    Call<ConfirmationRes> userArrivalConfirmation(@Body ArrivalConfirmationReq request);

    /**
     * Uses the same request and reply types as the searches and the archived list.
     */
    @POST("UserEnrollList")
    Call<SearchRes> userEnrollList(@Body SearchReq request);

    @POST("UserArchivedList")
    Call<SearchRes> userArchivedList(@Body SearchReq request);
}
