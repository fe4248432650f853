/*
 * Holds a user id plus name, email, country, degree, major, honors, group and guest fields, on top
 * of the inherited AuthKey and AuthToken. Every field is a String with no validation, so an unset
 * field reads null and number-like values travel as text.
 */
package edu.alnotix.graduation.apiRequest;

public class UpdateUserInfoReq extends BaseRequest {

    private String AiuUserID;
    private String Consecutive;
    private String Country;
    private String Degree;
    private String Email;
    private String FirstName;
    /**
     * FullName sits beside FirstName and LastName, and each setter stores its value independently,
     * so nothing here keeps FullName matching the other two.
     */
    private String FullName;
    private String GroupNumber;
    private String Honors;
    private String LastName;
    private String Major;
    /**
     * A String, so a guest count is carried as text and is not range-checked here.
     */
    private String NoofGuest;
    /**
     * Named TeamLeader, while TranslationRes names its field TeamLead, so the two do not match by
     * name.
     */
    private String TeamLeader;

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getAiuUserID() {
        return AiuUserID;
    }

    public void setAiuUserID(String aiuUserID) {
        AiuUserID = aiuUserID;
    }

    public String getConsecutive() {
        return Consecutive;
    }

    public void setConsecutive(String consecutive) {
        Consecutive = consecutive;
    }

    public String getHonors() {
        return Honors;
    }

    public void setHonors(String honors) {
        Honors = honors;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMajor() {
        return Major;
    }

    public void setMajor(String major) {
        Major = major;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getGroupNumber() {
        return GroupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        GroupNumber = groupNumber;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getTeamLeader() {
        return TeamLeader;
    }

    public void setTeamLeader(String teamLeader) {
        TeamLeader = teamLeader;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getNoofGuest() {
        return NoofGuest;
    }

    public void setNoofGuest(String noofGuest) {
        NoofGuest = noofGuest;
    }
}
