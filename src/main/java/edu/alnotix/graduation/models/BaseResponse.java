/*
 * Wraps a single AppResult, which stays null until setMyAppResult is called.
 */
package edu.alnotix.graduation.models;

public class BaseResponse {

    private AppResult myAppResult;

    public AppResult getMyAppResult() {
        return this.myAppResult;
    }

    public void setMyAppResult(AppResult value) {
        this.myAppResult = value;
    }
}
