/*
 * Mutable record of one user's profile: names, contact numbers, postal address, school details and
 * registration data, each in a private field with a plain getter and setter. Setters store exactly
 * what they receive, with no trimming, format checks or null handling, and getters return the
 * stored value directly. Every field except Language is a String, so unset text fields read as
 * null while Language reads 0. There is no equals or hashCode override, so two instances holding
 * the same data compare unequal.
 */
package edu.alnotix.graduation.models;

/**
 * class to hold AppUser information
 */

public class AppUser {

    private String Address1;
    private String Address2;
    private String AiuUserId;
    private String CellPhone;
    private String City;
    private String Country;
    private String CurrentPhase;
    /**
     * Kept as raw text; no date format is enforced here, so any parsing or comparison is left to
     * whoever reads it.
     */
    private String DOB;
    private String Email;
    private String Fax;
    private String FirstName;
    private String Gender;
    private String HomePhone;
    /**
     * The only numeric field; it can never be null and reads 0 until setLanguage is called, so
     * callers cannot tell an unset value from a real 0.
     */
    private int Language;
    private String LastName;
    private String Major;
    private String OfficePhone;
    /**
     * Holds a string only; whatever it refers to is not loaded or checked here.
     */
    private String Photo;
    /**
     * Like DOB, stored as unparsed text.
     */
    private String PlannedGraduation;
    private String RegisterDate;
    private String School;
    /**
     * Stored separately from Email; nothing here keeps the two distinct or checks either one.
     */
    private String SecondryEmail;
    private String State;
    /**
     * Stored independently of State; nothing here links the two or clears one when the other is
     * set.
     */
    private String StateOthers;
    private String UserType;
    /**
     * Plain text; it is not parsed as a URL.
     */
    private String WebSiteURL;
    private String Zip;

    /**
     * Zip is text, so leading zeros or letters are kept exactly as given.
     */
    public String getZip() {
        return this.Zip;
    }

    public void setZip(String value) {
        this.Zip = value;
    }

    public String getOfficePhone() {
        return this.OfficePhone;
    }

    public void setOfficePhone(String value) {
        this.OfficePhone = value;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getCellPhone() {
        return this.CellPhone;
    }

    public void setCellPhone(String value) {
        this.CellPhone = value;
    }

    public String getPhoto() {
        return this.Photo;
    }

    public void setPhoto(String value) {
        this.Photo = value;
    }

    public String getGender() {
        return this.Gender;
    }

    public void setGender(String value) {
        this.Gender = value;
    }

    public String getSchool() {
        return this.School;
    }

    public void setSchool(String value) {
        this.School = value;
    }

    public int getLanguage() {
        return this.Language;
    }

    public void setLanguage(int value) {
        this.Language = value;
    }

    public String getDOB() {
        return this.DOB;
    }

    public void setDOB(String value) {
        this.DOB = value;
    }

    /**
     * Returns the identifier exactly as set; it is not generated or checked here.
     */
    public String getAiuUserId() {
        return this.AiuUserId;
    }

    public void setAiuUserId(String value) {
        this.AiuUserId = value;
    }

    public String getWebSiteURL() {
        return this.WebSiteURL;
    }

    public void setWebSiteURL(String value) {
        this.WebSiteURL = value;
    }

    public String getCurrentPhase() {
        return this.CurrentPhase;
    }

    public void setCurrentPhase(String value) {
        this.CurrentPhase = value;
    }

    /**
     * First and last names are separate fields; no full-name form is built here.
     */
    public String getFirstName() {
        return this.FirstName;
    }

    public void setFirstName(String value) {
        this.FirstName = value;
    }

    public String getPlannedGraduation() {
        return this.PlannedGraduation;
    }

    public void setPlannedGraduation(String value) {
        this.PlannedGraduation = value;
    }

    public String getRegisterDate() {
        return this.RegisterDate;
    }

    public void setRegisterDate(String value) {
        this.RegisterDate = value;
    }

    public String getAddress2() {
        return this.Address2;
    }

    public void setAddress2(String value) {
        this.Address2 = value;
    }

    public String getAddress1() {
        return this.Address1;
    }

    public void setAddress1(String value) {
        this.Address1 = value;
    }

    public String getCity() {
        return this.City;
    }

    public void setCity(String value) {
        this.City = value;
    }

    public String getStateOthers() {
        return this.StateOthers;
    }

    public void setStateOthers(String value) {
        this.StateOthers = value;
    }

    public String getMajor() {
        return this.Major;
    }

    public void setMajor(String value) {
        this.Major = value;
    }

    public String getHomePhone() {
        return this.HomePhone;
    }

    public void setHomePhone(String value) {
        this.HomePhone = value;
    }

    public String getState() {
        return this.State;
    }

    public void setState(String value) {
        this.State = value;
    }

    public String getSecondryEmail() {
        return this.SecondryEmail;
    }

    public void setSecondryEmail(String value) {
        this.SecondryEmail = value;
    }

    public String getCountry() {
        return this.Country;
    }

    public void setCountry(String value) {
        this.Country = value;
    }

    public String getLastName() {
        return this.LastName;
    }

    public void setLastName(String value) {
        this.LastName = value;
    }

    public String getFax() {
        return this.Fax;
    }

    public void setFax(String value) {
        this.Fax = value;
    }

    public String getUserType() {
        return this.UserType;
    }

    public void setUserType(String value) {
        this.UserType = value;
    }
}
