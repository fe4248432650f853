/*
 * Holds the AuthKey and AuthToken pair that GetUserInfoReq, SearchReq and UpdateUserInfoReq
 * inherit; both read null until set.
 */
package edu.alnotix.graduation.apiRequest;

public class BaseRequest {
    private String AuthKey;
    private String AuthToken;

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }
}
