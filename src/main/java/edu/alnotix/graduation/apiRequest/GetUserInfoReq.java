/*
 * Adds a user id and an admin-scan flag to the inherited AuthKey and AuthToken.
 */
package edu.alnotix.graduation.apiRequest;

public class GetUserInfoReq extends BaseRequest{
    private String AiuUserID;
    /**
     * A primitive boolean, so it is false unless setAdminScan is called.
     */
    private boolean isAdminScan;

    public boolean isAdminScan() {
        return isAdminScan;
    }

    public void setAdminScan(boolean adminScan) {
        isAdminScan = adminScan;
    }

    public String getAiuUserID() {
        return AiuUserID;
    }

    public void setAiuUserID(String aiuUserID) {
        AiuUserID = aiuUserID;
    }
}
