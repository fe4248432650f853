/*
 * Wraps each account, search and attendance request in an asynchronous Retrofit call and reports
 * every outcome through the default EventBus instead of a return value. Callers must subscribe for
 * the response type they expect, for Throwable, and in most methods for the result object. Sign-in
 * stores the auth token, user id and profile fields in shared preferences, and every other request
 * except password reset reads the token back from there, so authenticateUser has to succeed first.
 * Sign-in may chain into getTranslation, which caches its response as JSON, and in the methods
 * that check for it a result code of 101 is handed to Navigate.tokenExpire.
 */
package edu.alnotix.graduation.controller;

import android.content.Context;

import com.google.gson.Gson;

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
import edu.alnotix.graduation.models.SearchObject;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.retrofit.ApiClient;
import edu.alnotix.graduation.retrofit.ApiInterface;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;
import edu.alnotix.graduation.utilities.Util;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserController {

    /**
     * Preference store written by authenticateUser and getTranslation, and read by every request
     * that needs the auth token or the signed-in user id.
     */
    SharedPreferenceManager app_user_sp;
    /**
     * Used for toasts and navigation inside callbacks that fire after the calling method has
     * already returned.
     */
    Context mContext;

    public UserController(Context mContext) {
        this.app_user_sp = new SharedPreferenceManager(mContext);
        this.mContext = mContext;
    }

    /**
     * Sends the credentials and device token, and on success saves the session fields before
     * deciding whether a translation download must run. The method returns at once; the outcome
     * arrives later on EventBus as a SignInRes, a TranslationRes via getTranslation, or a
     * Throwable.
     */
    public void authenticateUser(String username, String password, String device_token) {
        SignInRequest signInRequest = new SignInRequest();
        signInRequest.setAuthKey("YOUR_AUTH_KEY");
        signInRequest.setUserName(username);
        signInRequest.setPassword(password);
        signInRequest.setDeviceType("Android");
        signInRequest.setDeviceToken(device_token);

        // Each method builds its own ApiInterface from ApiClient rather than sharing one through a
        // field.
        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        // enqueue runs the request off the calling thread, so nothing after this statement can see
        // the response; all handling lives in the callback.
        retrofitInterface.userAuthentication(signInRequest).enqueue(new Callback<SignInRes>() {
            @Override
            public void onResponse(Call<SignInRes> call, Response<SignInRes> response) {
                if (response.body() != null) {
                    // Success needs both flags: rflag 1 and code 0. A body with rflag 1 but code
                    // 5, for example, falls through to the refusal branches.
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        // These keys are what the other methods read back: auth_token for every
                        // authenticated request, and user_id for the search and list requests.
                        app_user_sp.putString("auth_token", response.body().getAuthToken());
                        app_user_sp.putString("user_email", response.body().getMyAppUser().getEmail());
                        app_user_sp.putString("user_id", response.body().getMyAppUser().getAiuUserId());
                        app_user_sp.putString("user_type", response.body().getMyAppUser().getUserType());
                        app_user_sp.putString("user_image_url", response.body().getMyAppUser().getPhoto());
                        app_user_sp.putString("first_name", response.body().getMyAppUser().getFirstName());

                        // The stored language is compared with the server's value before it is
                        // overwritten below. A stored 0, or any mismatch, starts getTranslation,
                        // and the SignInRes itself is then never posted. For example, stored 2 and
                        // server 1 fetches translations, while stored 1 and server 1 posts the
                        // SignInRes directly.
                        if (app_user_sp.getInt("user_language") == 0) {
                            getTranslation();
                        } else if (app_user_sp.getInt("user_language") != response.body().getMyAppUser().getLanguage()) {
                            getTranslation();
                        } else
                            EventBus.getDefault().post(response.body());

                        // This write comes after the comparison so the comparison sees the
                        // previous language. Because getTranslation only enqueues its call, this
                        // value is already saved by the time the translation response arrives.
                        app_user_sp.putInt("user_language", response.body().getMyAppUser().getLanguage());
                    } else if (response.body().getMyAppResult().getCode() == 102) {
                        EventBus.getDefault().post(new Throwable());

                        //process error
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    // Retrofit leaves body() null for non-success HTTP statuses and empty bodies;
                    // this path posts a Throwable with no toast.
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<SignInRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
                // The toast uses the transport exception's message, which subscribers also receive
                // as the posted Throwable.
                Util.toastLong(mContext, t.getMessage());
            }
        });

    }

    /**
     * Requests a password reset for an email address. It sends no auth token, so it can run before
     * sign-in. Success posts the ForgotPasswordRes, and failures post a Throwable.
     */
    public void forgotPassword(String email) {
        SignInRequest signInRequest = new SignInRequest();
        signInRequest.setAuthKey("YOUR_AUTH_KEY");
        signInRequest.setEmail(email);
        signInRequest.setDeviceType("Android");

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        retrofitInterface.forgotPassword(signInRequest).enqueue(new Callback<ForgotPasswordRes>() {
            @Override
            public void onResponse(Call<ForgotPasswordRes> call, Response<ForgotPasswordRes> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 102) {
                        EventBus.getDefault().post(new Throwable());

                        //process error
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    } else {
                        EventBus.getDefault().post(new Throwable());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    EventBus.getDefault().post(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
                Util.toastLong(mContext, t.getMessage());
            }
        });

    }

    /**
     * Fetches a user's details by id and passes adminScan through to the server unchanged. Success
     * is delivered as a sticky event.
     */
    public void getUserInfo(String user_id, boolean adminScan) {
        GetUserInfoReq req = new GetUserInfoReq();
        req.setAuthKey("YOUR_AUTH_KEY");
        // The token saved by authenticateUser authorises this request.
        req.setAuthToken(app_user_sp.getString("auth_token"));
        req.setAiuUserID(user_id);
        req.setAdminScan(adminScan);

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<UserInfoRes> call = retrofitInterface.getUserInfo(req);
        call.enqueue(new Callback<UserInfoRes>() {
            @Override
            public void onResponse(Call<UserInfoRes> call, Response<UserInfoRes> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        // A sticky post is kept by EventBus after delivery. A screen that
                        // registers after the response arrives still receives the latest
                        // UserInfoRes.
                        EventBus.getDefault().postSticky(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        // Other refusals post the result object itself rather than a Throwable, so
                        // subscribers can read its code and message.
                        EventBus.getDefault().post(response.body().getMyAppResult());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    EventBus.getDefault().post(new Throwable());
                    // With no body, the toast shows the HTTP reason phrase from the raw response.
                    Util.toastLong(mContext, response.message());
                }

            }

            @Override
            public void onFailure(Call<UserInfoRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
                Util.toastLong(mContext, t.getMessage());
            }
        });
    }

    /**
     * Downloads the translation set for the signed-in user, caches it, and posts it. It is called
     * from sign-in whenever the language is unset or has changed.
     */
    public void getTranslation() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setAuthKey("YOUR_AUTH_KEY");
        baseRequest.setAuthToken(app_user_sp.getString("auth_token"));

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        retrofitInterface.getTranslation(baseRequest).enqueue(new Callback<TranslationRes>() {
            @Override
            public void onResponse(Call<TranslationRes> call, Response<TranslationRes> response) {
                if (response.body() != null) {
                    // Only the result code is checked here; unlike the other methods, rflag plays
                    // no part in success.
                    if (response.body().getMyAppResult().getCode() == 0) {
                        Gson gson = new Gson();
                        // The whole response is serialized to a JSON string because the preference
                        // store holds strings here.
                        String json = gson.toJson(response.body());

                        // The cache is written before the event is posted, so a subscriber
                        // reacting to the TranslationRes can already read the new value from
                        // preferences.
                        app_user_sp.putString("sp_translation_key", json);
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        // a refusal ends the sign-in's wait, and its reason is shown
                        EventBus.getDefault().post(new Throwable());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    EventBus.getDefault().post(new Throwable());
                }
            }

            // Network failures post the Throwable without a toast, unlike in sign-in.
            @Override
            public void onFailure(Call<TranslationRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
            }

        });


    }

    /**
     * Searches by a single keyword on behalf of the stored user id. Results post as a SearchRes,
     * and refusals post the result object.
     */
    public void simpleSearch(String keyword) {
        SearchReq searchReq = new SearchReq();
        searchReq.setAuthKey("YOUR_AUTH_KEY");
        searchReq.setAuthToken(app_user_sp.getString("auth_token"));
        searchReq.setAiuUserID(app_user_sp.getString("user_id"));
        searchReq.setKeyword(keyword);

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        // The call object is kept in a local variable only to enqueue it; it is not stored, so the
        // request cannot be cancelled from outside this method.
        Call<SearchRes> call = retrofitInterface.simpleSearch(searchReq);
        call.enqueue(new Callback<SearchRes>() {
            @Override
            public void onResponse(Call<SearchRes> call, Response<SearchRes> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(response.body().getMyAppResult());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    EventBus.getDefault().post(new Throwable());
                    // Shows the HTTP reason phrase when there is no body.
                    Util.toastLong(mContext, response.message());
                }

            }

            @Override
            public void onFailure(Call<SearchRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Runs a field-by-field search using the id, first name, last name and email copied from the
     * SearchObject. Response handling matches simpleSearch, except that a missing body posts a
     * Throwable without a toast.
     */
    public void advanceSearch(SearchObject searchObject) {
        SearchReq searchReq = new SearchReq();
        searchReq.setAuthKey("YOUR_AUTH_KEY");
        searchReq.setAuthToken(app_user_sp.getString("auth_token"));
        searchReq.setAiuUserID(app_user_sp.getString("user_id"));
        searchReq.setAiuUserID(searchObject.getUser_id());
        // Each value is copied as the SearchObject holds it, so empty or null fields are passed to
        // the server unchanged.
        searchReq.setFirstName(searchObject.getFirst_name());
        searchReq.setLastName(searchObject.getLast_name());
        searchReq.setEmail(searchObject.getEmail());

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SearchRes> call = retrofitInterface.advanceSearch(searchReq);
        call.enqueue(new Callback<SearchRes>() {
            @Override
            public void onResponse(Call<SearchRes> call, Response<SearchRes> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(response.body().getMyAppResult());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    // No toast on this path, unlike simpleSearch.
                    EventBus.getDefault().post(new Throwable());
                }

            }

            @Override
            public void onFailure(Call<SearchRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Sends an edited profile, splitting the full name into first and last names. Success is
     * posted sticky so that a screen opened later can still pick up the confirmation.
     */
    public void updateUserInfo(UserInfo userInfo) {
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.setAuthKey("YOUR_AUTH_KEY");
        req.setAuthToken(app_user_sp.getString("auth_token"));
        req.setAiuUserID(userInfo.getAiuUserID());
        req.setCountry(userInfo.getCountry());
        req.setEmail(userInfo.getEmail());
        req.setDegree(userInfo.getDegree());
        req.setMajor(userInfo.getMajor());
        req.setNoofGuest(userInfo.getNoOfGuest());
        req.setTeamLeader(userInfo.getTeamLeader());
        req.setGroupNumber(userInfo.getGroupNumber());
        req.setHonors(userInfo.getHonors());
        req.setConsecutive(userInfo.getConsecutive());

        // The unsplit name is sent as well as the split parts below.
        req.setFullName(userInfo.getName());

        // The split happens at the first space only. For example, "Ana Maria Lopez" gives first
        // name "Ana" and last name "Maria Lopez". A leading space, as in " Ana", gives an empty
        // first name and "Ana" as the last name.
        if (userInfo.getName().contains(" ")) {
            String english_name = userInfo.getName();
            String first_name = english_name.substring(0, english_name.indexOf(" "));
            String last_name = english_name.substring(english_name.indexOf(" ") + 1, english_name.length());
            req.setFirstName(first_name);
            req.setLastName(last_name);
        } else {
            // With no space, the whole name becomes the first name and no last name is set on the
            // request.
            req.setFirstName(userInfo.getName());
        }

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<BaseResponse> call = retrofitInterface.updateUserInfo(req);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        // Posted sticky, like getUserInfo, so the confirmation survives until a
                        // subscriber registers.
                        EventBus.getDefault().postSticky(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(response.body().getMyAppResult());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    EventBus.getDefault().post(new Throwable());
                    Util.toastLong(mContext, response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
                Util.toastLong(mContext, t.getMessage());
            }
        });
    }

    /**
     * Records whether the given user has arrived, with a free-text reason. Both values are sent
     * exactly as passed, and no check ties the reason to the arrival flag.
     */
    public void userArrivalConfirmation(String userID, boolean isArrived, String reason) {
        ArrivalConfirmationReq arrivalConfirmationReq = new ArrivalConfirmationReq();
        arrivalConfirmationReq.setAuthKey("YOUR_AUTH_KEY");
        arrivalConfirmationReq.setAuthToken(app_user_sp.getString("auth_token"));
        arrivalConfirmationReq.setArrivalStatus(isArrived);
        arrivalConfirmationReq.setReason(reason);
        arrivalConfirmationReq.setAiuUserID(userID);

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ConfirmationRes> call = retrofitInterface.userArrivalConfirmation(arrivalConfirmationReq);
        call.enqueue(new Callback<ConfirmationRes>() {
            @Override
            public void onResponse(Call<ConfirmationRes> call, Response<ConfirmationRes> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        // A successful ConfirmationRes is posted sticky. A later subscriber gets
                        // the latest confirmation even if it registered after the call completed.
                        EventBus.getDefault().postSticky(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(response.body().getMyAppResult());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    EventBus.getDefault().post(new Throwable());
                    Util.toastLong(mContext, response.message());
                }

            }

            // Network failures post the Throwable with no toast.
            @Override
            public void onFailure(Call<ConfirmationRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Loads one page of enrolled students. The offset and sort key are passed straight to the
     * server, so paging is driven by the caller advancing the offset between calls.
     */
    public void studentEnrollList(int offset, String sortBy) {
        SearchReq searchReq = new SearchReq();
        searchReq.setAuthKey("YOUR_AUTH_KEY");
        searchReq.setAuthToken(app_user_sp.getString("auth_token"));
        searchReq.setAiuUserID(app_user_sp.getString("user_id"));
        searchReq.setOffset(offset);
        searchReq.setSortBy(sortBy);

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        // Both the enrolled and archived lists post the same SearchRes type, so a subscriber
        // listening for SearchRes cannot tell them apart by type alone.
        Call<SearchRes> call = retrofitInterface.userEnrollList(searchReq);
        call.enqueue(new Callback<SearchRes>() {
            @Override
            public void onResponse(Call<SearchRes> call, Response<SearchRes> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(response.body().getMyAppResult());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    // A missing body gives a Throwable with no toast.
                    EventBus.getDefault().post(new Throwable());
                }

            }

            @Override
            public void onFailure(Call<SearchRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Loads one page of archived students with the same paging and result handling as
     * studentEnrollList.
     */
    public void studentArchivedList(int offset, String sortBy) {
        SearchReq searchReq = new SearchReq();
        searchReq.setAuthKey("YOUR_AUTH_KEY");
        searchReq.setAuthToken(app_user_sp.getString("auth_token"));
        searchReq.setAiuUserID(app_user_sp.getString("user_id"));
        searchReq.setOffset(offset);
        searchReq.setSortBy(sortBy);

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        // Uses the userArchivedList endpoint, the same one the overload below calls.
        Call<SearchRes> call = retrofitInterface.userArchivedList(searchReq);
        call.enqueue(new Callback<SearchRes>() {
            @Override
            public void onResponse(Call<SearchRes> call, Response<SearchRes> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(response.body().getMyAppResult());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    EventBus.getDefault().post(new Throwable());
                }

            }

            @Override
            public void onFailure(Call<SearchRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
            }
        });
    }

    /**
     * Same request as the two-argument version, plus a graduation month filter. Both overloads
     * call the same endpoint and post SearchRes events.
     */
    public void studentArchivedList(int offset, String sortBy, String graduationMonth) {
        SearchReq searchReq = new SearchReq();
        searchReq.setAuthKey("YOUR_AUTH_KEY");
        searchReq.setAuthToken(app_user_sp.getString("auth_token"));
        searchReq.setAiuUserID(app_user_sp.getString("user_id"));
        searchReq.setOffset(offset);
        searchReq.setSortBy(sortBy);
        // The month string is sent unchanged; the code does no format check on it.
        searchReq.setGraduationMonth(graduationMonth);

        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SearchRes> call = retrofitInterface.userArchivedList(searchReq);
        call.enqueue(new Callback<SearchRes>() {
            @Override
            public void onResponse(Call<SearchRes> call, Response<SearchRes> response) {
                if (response.body() != null) {
                    if (response.body().getMyAppResult().getRflag() == 1 && response.body().getMyAppResult().getCode() == 0) {
                        EventBus.getDefault().post(response.body());
                    } else if (response.body().getMyAppResult().getCode() == 101) {
                        EventBus.getDefault().post(new Throwable());
                        Navigate.tokenExpire(mContext);
                    } else {
                        EventBus.getDefault().post(response.body().getMyAppResult());
                        Util.toastLong(mContext, response.body().getMyAppResult().getMessage());
                    }
                } else {
                    // As in the other list methods, a missing body posts only a Throwable.
                    EventBus.getDefault().post(new Throwable());
                }

            }

            @Override
            public void onFailure(Call<SearchRes> call, Throwable t) {
                // something went completely south (like no internet connection)
                EventBus.getDefault().post(t);
            }
        });
    }


}
