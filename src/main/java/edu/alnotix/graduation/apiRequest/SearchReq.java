/*
 * Collects search criteria on top of the inherited AuthKey and AuthToken: a keyword, user id,
 * email, first and last name, graduation month, a sort string and an integer offset. Every
 * criterion except Offset is a String, so any criterion left unset reads as null.
 */
package edu.alnotix.graduation.apiRequest;

public class SearchReq extends BaseRequest {

    private String AiuUserID;
    private String Email;
    private String FirstName;
    /**
     * Kept as a String, and nothing in this class checks its format.
     */
    private String GraduationMonth;
    private String Keyword;
    private String LastName;
    /**
     * An int, so it reads 0 when never set, unlike the String criteria beside it, which read null.
     */
    private int Offset;
    /**
     * A free String; no set of allowed values is enforced here.
     */
    private String SortBy;

    public String getGraduationMonth() {
        return GraduationMonth;
    }

    public void setGraduationMonth(String graduationMonth) {
        GraduationMonth = graduationMonth;
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int offset) {
        Offset = offset;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getAiuUserID() {
        return AiuUserID;
    }

    public void setAiuUserID(String aiuUserID) {
        AiuUserID = aiuUserID;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }
}
