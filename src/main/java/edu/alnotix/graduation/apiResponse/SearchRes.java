/*
 * Holds a list of UserInfo records plus an integer TotalRecord on top of BaseResponse.
 */
package edu.alnotix.graduation.apiResponse;

import edu.alnotix.graduation.models.BaseResponse;
import edu.alnotix.graduation.models.UserInfo;

import java.util.List;

public class SearchRes extends BaseResponse {

    private List<UserInfo> myAiuStudentList;
    /**
     * Stored separately from the list and not derived from its size; as an int it reads 0 if never
     * set.
     */
    private int TotalRecord;

    public List<UserInfo> getMyAiuStudentList() {
        return myAiuStudentList;
    }

    public void setMyAiuStudentList(List<UserInfo> myAiuStudentList) {
        this.myAiuStudentList = myAiuStudentList;
    }


    public int getTotalRecord() {
        return TotalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        TotalRecord = totalRecord;
    }
}
