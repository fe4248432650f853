/*
 * Carries sign-in details: email, user name, password, device type and token, and an AuthKey. It
 * stands alone rather than extending BaseRequest, so it has no AuthToken field; SignInRes is the
 * class that holds an AuthToken.
 */
package edu.alnotix.graduation.apiRequest;

public class SignInRequest  {
    private String AuthKey;
    private String DeviceToken;
    private String DeviceType;
    /**
     * Email and UserName are separate fields, and nothing here requires either one or keeps them
     * in step.
     */
    private String Email;
    private String Password;
    private String UserName;


    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
