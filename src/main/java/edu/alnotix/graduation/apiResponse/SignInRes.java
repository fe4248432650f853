/*
 * Holds the sign-in outcome: an AppResult, an AppUser and an AuthToken string, the same field name
 * that BaseRequest and ArrivalConfirmationReq carry. It does not extend BaseResponse.
 */
package edu.alnotix.graduation.apiResponse;

import edu.alnotix.graduation.models.AppResult;
import edu.alnotix.graduation.models.AppUser;

public class SignInRes {

    /**
     * Null until setAuthToken stores a value.
     */
    private String AuthToken;
    private AppResult myAppResult;
    private AppUser myAppUser;

    public AppResult getMyAppResult() {
        return myAppResult;
    }

    public void setMyAppResult(AppResult myAppResult) {
        this.myAppResult = myAppResult;
    }

    public AppUser getMyAppUser() {
        return myAppUser;
    }

    public void setMyAppUser(AppUser myAppUser) {
        this.myAppUser = myAppUser;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }
}
