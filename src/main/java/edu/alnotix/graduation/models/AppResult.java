/*
 * Plain holder for a result message and two integer fields, Rflag and Code. It stores values
 * without checking them, so until they are set the ints read 0 and the message reads null.
 */
package edu.alnotix.graduation.models;

public class AppResult {

    private String Message;
    private int Rflag;
    private int Code;

    public String getMessage() {
        return this.Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public int getRflag() {
        return this.Rflag;
    }

    public void setRflag(int value) {
        this.Rflag = value;
    }

    public int getCode() {
        return this.Code;
    }

    public void setCode(int value) {
        this.Code = value;
    }
}
