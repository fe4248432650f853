/*
 * Wraps one UserInfo record in a BaseResponse; getMyAiuStudent returns null until setMyAiuStudent
 * stores one.
 */
package edu.alnotix.graduation.apiResponse;

import edu.alnotix.graduation.models.BaseResponse;
import edu.alnotix.graduation.models.UserInfo;

public class UserInfoRes extends BaseResponse {

    private UserInfo myAiuStudent;

    public UserInfo getMyAiuStudent() {
        return myAiuStudent;
    }

    public void setMyAiuStudent(UserInfo myAiuStudent) {
        this.myAiuStudent = myAiuStudent;
    }
}
