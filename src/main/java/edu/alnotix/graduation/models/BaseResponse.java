package edu.alnotix.graduation.models;

/**
 * Wrapper whose only content is the AppResult of a reply; it is null until set.
 */
public class BaseResponse {

    private edu.alnotix.graduation.models.AppResult myAppResult;

    public edu.alnotix.graduation.models.AppResult getMyAppResult() {
        return this.myAppResult;
    }

    public void setMyAppResult(edu.alnotix.graduation.models.AppResult value) {
        this.myAppResult = value;
    }
}
