/*
 * Carries the advance search criteria, four strings, between screens as a Parcelable. Navigate
 * puts it in an intent extra, and Android rebuilds it on the other side through CREATOR, which
 * calls the Parcel constructor.
 */
package edu.alnotix.graduation.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Advance search criteria passed between the search screens through a Parcel.
 */
public class SearchObject implements Parcelable {

    /**
     * Android uses this to rebuild the object from a Parcel and to make typed arrays of it.
     */
    public static final Creator<SearchObject> CREATOR = new Creator<SearchObject>() {
        @Override
        public SearchObject createFromParcel(Parcel in) {
            return new SearchObject(in);
        }

        @Override
        public SearchObject[] newArray(int size) {
            return new SearchObject[size];
        }
    };

    private String user_id;
    private String first_name;
    private String last_name;
    private String email;

    public SearchObject() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Changing one order without
     * the other would silently swap values between fields.
     */
    protected SearchObject(Parcel in) {
        user_id = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        email = in.readString();
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the Parcel constructor. Null fields are written as nulls and
        // come back as null.
        dest.writeString(user_id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are set.
        return 0;
    }
}
