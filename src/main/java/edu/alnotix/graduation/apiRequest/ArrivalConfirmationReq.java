/*
 * Carries one arrival-confirmation request: a user id, an arrival flag, a reason string and its
 * own AuthKey and AuthToken, since it does not extend BaseRequest.
 */
package edu.alnotix.graduation.apiRequest;

public class ArrivalConfirmationReq {

    private String AiuUserID;
    /**
     * A primitive, so it reads false until setArrivalStatus is called; its getter is named
     * getArrivalStatus rather than isArrivalStatus.
     */
    private boolean ArrivalStatus;
    private String AuthKey;
    private String AuthToken;
    private String Reason;

    public String getAiuUserID() {
        return AiuUserID;
    }

    public void setAiuUserID(String aiuUserID) {
        AiuUserID = aiuUserID;
    }

    public boolean getArrivalStatus() {
        return ArrivalStatus;
    }

    public void setArrivalStatus(boolean arrivalStatus) {
        ArrivalStatus = arrivalStatus;
    }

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

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }
}
