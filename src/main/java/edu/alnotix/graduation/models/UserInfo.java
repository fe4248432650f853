/*
 * Parcelable snapshot of one graduation registration record, holding status, degree, gown sizes,
 * guest count, fees and dues, a QR code value and earlier name, degree and major values, so it can
 * be flattened into a Parcel and rebuilt from one. writeToParcel writes the fields one after
 * another, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * sequence. That order is the only thing that ties each value to its field. Strings travel as
 * strings and the three booleans as single bytes. Otherwise each field has a plain getter and
 * setter that store values unchanged.
 */
package edu.alnotix.graduation.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    /**
     * Android looks up this public static field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    /**
     * Fields are read from and written to the Parcel by position, not by name; a new field must be
     * inserted at the same spot in both the Parcel constructor and writeToParcel.
     */
    private String Status;
    private String Tutor;
    private String Email;
    private String Degree;
    private String Honors;
    private String GroupNumber;
    private String Consecutive;
    /**
     * Gown measurements (GownHeight, GownWeight, GownHead) are kept as text, with no unit or range
     * checks.
     */
    private String GownHeight;
    private boolean IsRegister;
    private String DateofCompletion;
    /**
     * Fee and due amounts are held as text, so this class does no arithmetic or currency
     * formatting.
     */
    private String GraduationFee;
    private String GownWeight;
    private String Name;
    private String AddedDate;
    private String Major;
    private String TotalPaymentDue;
    /**
     * A string, not a number; a value such as "3" must be parsed by whoever reads it.
     */
    private String NoOfGuest;
    private String AiuUserID;
    private String GownHead;
    private String Country;
    private String TeamLeader;
    private String Rep;
    private boolean ArrivalStatus;
    private boolean IsAdminScan;
    private String QRCode;
    /**
     * Kept beside Name; nothing here compares the old and current values or copies one to the
     * other, and the same holds for oldDegree and oldMajor.
     */
    private String oldName;
    private String oldDegree, oldMajor;
    /**
     * These are declared together, but each has its own slot in the Parcel order, running from
     * GraduationDate just after oldMajor to GuestFee in the last place.
     */
    private String GraduationDate, GraduationDue, CapAndGownDue, TuitionDue, GuestFeePaid, Comment,
            AIUStatus, GraduationStatus, Reason, TotalGuestFee, GuestFee;

    /**
     * Returns the shared CREATOR instance; no new object is made per call.
     */
    public static Creator<UserInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Must be given a Parcel positioned at data written by writeToParcel. Each read consumes the
     * next value, so a skipped or swapped read shifts every later field; for example, swapping the
     * Degree and Honors reads would silently put each value in the other's field.
     */
    protected UserInfo(Parcel in) {
        Status = in.readString();
        Tutor = in.readString();
        Email = in.readString();
        Degree = in.readString();
        Honors = in.readString();
        GroupNumber = in.readString();
        Consecutive = in.readString();
        GownHeight = in.readString();
        // Any nonzero byte gives true; writeToParcel writes only 1 or 0, so the value survives a
        // round trip.
        IsRegister = in.readByte() != 0;
        DateofCompletion = in.readString();
        GraduationFee = in.readString();
        GownWeight = in.readString();
        Name = in.readString();
        AddedDate = in.readString();
        Major = in.readString();
        TotalPaymentDue = in.readString();
        NoOfGuest = in.readString();
        AiuUserID = in.readString();
        GownHead = in.readString();
        Country = in.readString();
        TeamLeader = in.readString();
        Rep = in.readString();
        ArrivalStatus = in.readByte() != 0;
        IsAdminScan = in.readByte() != 0;
        QRCode = in.readString();
        oldName = in.readString();
        oldDegree = in.readString();
        oldMajor = in.readString();
        GraduationDate = in.readString();
        GraduationDue = in.readString();
        CapAndGownDue = in.readString();
        TuitionDue = in.readString();
        GuestFeePaid = in.readString();
        Comment = in.readString();
        AIUStatus = in.readString();
        GraduationStatus = in.readString();
        Reason = in.readString();
        TotalGuestFee = in.readString();
        GuestFee = in.readString();
    }

    /**
     * Leaves every string null and every boolean false until setters are called.
     */
    public UserInfo() {
    }

    public String getGuestFee() {
        return this.GuestFee;
    }

    public void setGuestFee(String value) {
        this.GuestFee = value;
    }

    /**
     * Returns the stored value only; it is not derived here from GuestFee and NoOfGuest.
     */
    public String getTotalGuestFee() {
        return this.TotalGuestFee;
    }

    public void setTotalGuestFee(String value) {
        this.TotalGuestFee = value;
    }

    public String getComment() {
        return this.Comment;
    }

    public void setComment(String value) {
        this.Comment = value;
    }

    /**
     * The getter and setter drop the Is prefix of the IsAdminScan field.
     */
    public boolean isAdminScan() {
        return this.IsAdminScan;
    }

    public void setAdminScan(boolean value) {
        this.IsAdminScan = value;
    }

    /**
     * Backs the AIUStatus field, although the method name uses different casing.
     */
    public String getAiuStatus() {
        return this.AIUStatus;
    }

    public void setAiuStatus(String value) {
        this.AIUStatus = value;
    }

    public String getStatus() {
        return this.Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getTutor() {
        return this.Tutor;
    }

    public void setTutor(String value) {
        this.Tutor = value;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getDegree() {
        return this.Degree;
    }

    public void setDegree(String value) {
        this.Degree = value;
    }

    public String getHonors() {
        return this.Honors;
    }

    public void setHonors(String value) {
        this.Honors = value;
    }

    public String getGroupNumber() {
        return this.GroupNumber;
    }

    public void setGroupNumber(String value) {
        this.GroupNumber = value;
    }

    public String getConsecutive() {
        return this.Consecutive;
    }

    public void setConsecutive(String value) {
        this.Consecutive = value;
    }

    public String getGownHeight() {
        return this.GownHeight;
    }

    public void setGownHeight(String value) {
        this.GownHeight = value;
    }

    /**
     * Returns the same field as isRegister, so there are two names for one value, and setRegister
     * is the only setter.
     */
    public boolean getIsRegister() {
        return this.IsRegister;
    }

    public boolean isRegister() {
        return this.IsRegister;
    }

    public void setRegister(boolean value) {
        this.IsRegister = value;
    }

    public String getDateofCompletion() {
        return this.DateofCompletion;
    }

    public void setDateofCompletion(String value) {
        this.DateofCompletion = value;
    }

    public String getGraduationFee() {
        return this.GraduationFee;
    }

    public void setGraduationFee(String value) {
        this.GraduationFee = value;
    }

    public String getGownWeight() {
        return this.GownWeight;
    }

    public void setGownWeight(String value) {
        this.GownWeight = value;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getAddedDate() {
        return this.AddedDate;
    }

    public void setAddedDate(String value) {
        this.AddedDate = value;
    }

    public String getMajor() {
        return this.Major;
    }

    public void setMajor(String value) {
        this.Major = value;
    }

    /**
     * Returned as stored; no total is computed here from the fee or due fields.
     */
    public String getTotalPaymentDue() {
        return this.TotalPaymentDue;
    }

    public void setTotalPaymentDue(String value) {
        this.TotalPaymentDue = value;
    }

    public String getNoOfGuest() {
        return this.NoOfGuest;
    }

    public void setNoOfGuest(String value) {
        this.NoOfGuest = value;
    }

    public String getAiuUserID() {
        return this.AiuUserID;
    }

    public void setAiuUserID(String value) {
        this.AiuUserID = value;
    }

    public String getGownHead() {
        return this.GownHead;
    }

    public void setGownHead(String value) {
        this.GownHead = value;
    }

    public String getCountry() {
        return this.Country;
    }

    public void setCountry(String value) {
        this.Country = value;
    }

    public String getTeamLeader() {
        return this.TeamLeader;
    }

    public void setTeamLeader(String value) {
        this.TeamLeader = value;
    }

    public String getRep() {
        return this.Rep;
    }

    public void setRep(String value) {
        this.Rep = value;
    }

    public boolean isArrivalStatus() {
        return this.ArrivalStatus;
    }

    public void setArrivalStatus(boolean value) {
        this.ArrivalStatus = value;
    }

    /**
     * Returns the stored text as is; no code image is generated in this class.
     */
    public String getQRCode() {
        return this.QRCode;
    }

    public void setQRCode(String value) {
        this.QRCode = value;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getOldDegree() {
        return oldDegree;
    }

    public void setOldDegree(String oldDegree) {
        this.oldDegree = oldDegree;
    }

    public String getOldMajor() {
        return oldMajor;
    }

    public void setOldMajor(String oldMajor) {
        this.oldMajor = oldMajor;
    }

    public String getGraduationDate() {
        return GraduationDate;
    }

    public void setGraduationDate(String value) {
        this.GraduationDate = value;
    }

    public String getGraduationDue() {
        return GraduationDue;
    }

    public void setGraduationDue(String value) {
        this.GraduationDue = value;
    }

    public String getCapAndGownDue() {
        return CapAndGownDue;
    }

    public void setCapAndGownDue(String value) {
        this.CapAndGownDue = value;
    }

    public String getTuitionDue() {
        return TuitionDue;
    }

    public void setTuitionDue(String value) {
        this.TuitionDue = value;
    }

    public String getGuestFeePaid() {
        return GuestFeePaid;
    }

    public void setGuestFeePaid(String value) {
        this.GuestFeePaid = value;
    }

    public String getGraduationStatus() {
        return GraduationStatus;
    }

    public void setGraduationStatus(String value) {
        this.GraduationStatus = value;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String value) {
        this.Reason = value;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors exactly. Flags are
     * not used, and null strings pass through writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        dest.writeString(Tutor);
        dest.writeString(Email);
        dest.writeString(Degree);
        dest.writeString(Honors);
        dest.writeString(GroupNumber);
        dest.writeString(Consecutive);
        dest.writeString(GownHeight);
        // Each boolean becomes a single byte: true gives 1 and false gives 0.
        dest.writeByte((byte) (IsRegister ? 1 : 0));
        dest.writeString(DateofCompletion);
        dest.writeString(GraduationFee);
        dest.writeString(GownWeight);
        dest.writeString(Name);
        dest.writeString(AddedDate);
        dest.writeString(Major);
        dest.writeString(TotalPaymentDue);
        dest.writeString(NoOfGuest);
        dest.writeString(AiuUserID);
        dest.writeString(GownHead);
        dest.writeString(Country);
        dest.writeString(TeamLeader);
        dest.writeString(Rep);
        // ArrivalStatus then IsAdminScan must match the order of the two readByte calls after Rep
        // in the Parcel constructor.
        dest.writeByte((byte) (ArrivalStatus ? 1 : 0));
        dest.writeByte((byte) (IsAdminScan ? 1 : 0));
        dest.writeString(QRCode);
        dest.writeString(oldName);
        dest.writeString(oldDegree);
        dest.writeString(oldMajor);
        dest.writeString(GraduationDate);
        dest.writeString(GraduationDue);
        dest.writeString(CapAndGownDue);
        dest.writeString(TuitionDue);
        dest.writeString(GuestFeePaid);
        dest.writeString(Comment);
        dest.writeString(AIUStatus);
        dest.writeString(GraduationStatus);
        dest.writeString(Reason);
        dest.writeString(TotalGuestFee);
        // Last value written; any field added after it must also be read after GuestFee.
        dest.writeString(GuestFee);
    }

    /**
     * Returns 0 because the Parcel holds only strings and bytes, with no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
