/*
 * Adds a single Message string to whatever BaseResponse carries; Message stays null until set.
 */
package edu.alnotix.graduation.apiResponse;

import edu.alnotix.graduation.models.BaseResponse;

public class ForgotPasswordRes extends BaseResponse {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
