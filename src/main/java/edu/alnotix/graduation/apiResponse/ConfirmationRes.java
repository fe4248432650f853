/*
 * Pairs an AppResult with a UserInfo record; unlike UserInfoRes it does not extend BaseResponse
 * and keeps the result in its own myAppResult field.
 */
package edu.alnotix.graduation.apiResponse;

import edu.alnotix.graduation.models.AppResult;
import edu.alnotix.graduation.models.UserInfo;

public class ConfirmationRes {

    private UserInfo myAiuStudent;
    private AppResult myAppResult;

    public AppResult getMyAppResult() {
        return myAppResult;
    }

    public void setMyAppResult(AppResult myAppResult) {
        this.myAppResult = myAppResult;
    }

    public UserInfo getMyAiuStudent() {
        return myAiuStudent;
    }

    public void setMyAiuStudent(UserInfo myAiuStudent) {
        this.myAiuStudent = myAiuStudent;
    }
}
