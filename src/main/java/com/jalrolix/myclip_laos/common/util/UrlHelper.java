/*
 * Holds the addresses of the server endpoints the app calls. Each one is built when the class
 * loads by appending a path segment to one shared root, so changing the root moves every endpoint
 * at once.
 */
package com.jalrolix.myclip_laos.common.util;

public class UrlHelper {

    public static final String ROOT_URL = "https://203.0.113.1:8989/ZAPI/";
    public static final String GetCapchar = ROOT_URL + "getCaptcha";
    public static final String GetSignIn = ROOT_URL + "login";
    public static final String GetRegister = ROOT_URL + "register";
    public static final String GetOTP = ROOT_URL + "getOtp";
    public static final String OTPVerification = ROOT_URL + "verification";
    public static final String GetForgotPassword = ROOT_URL + "forgotPwd";

    /**
     * Account and session endpoints follow the same pattern, so a new endpoint needs only one more
     * constant joined to the root.
     */
    public static final String ChangePassword = ROOT_URL + "changePassword";
    public static final String UpdateUserAvatar = ROOT_URL + "updateUserAvatar";
    public static final String UpdateUserName = ROOT_URL + "updateUserName";
    public static final String GetHomePage = ROOT_URL + "home";
    public static final String ValidateToken = ROOT_URL + "validateToken";
    public static final String Logout = ROOT_URL + "logout";
}
