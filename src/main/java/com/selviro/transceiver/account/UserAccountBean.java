/*
 * Holds the signed-in user's profile as plain fields with getters and setters, plus a nested
 * language setting; UserAccountManager stores it as JSON in preferences, and MyApp.getToken reads
 * the token from it.
 */
package com.selviro.transceiver.account;

import com.selviro.transceiver.bean.BaseBean;
import com.selviro.transceiver.bean.user.Abi;
import com.selviro.transceiver.bean.user.Avatar;

/**
 * The signed-in user as the server returns it; wtr is the login type ("WX" for WeChat).
 */
public class UserAccountBean extends BaseBean {
    private String email;
    private Abi abi;
    private Avatar avatar;
    private UserSetting userSetting;
    private String wtr;
    /**
     * Null in a profile response that carries no token; UserAccountManager.login then copies the
     * previous user's token into it before saving.
     */
    private String token;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Abi getAbi() {
        return abi;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public String getWtr() {
        return wtr;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class UserSetting extends BaseBean {
        private String lan;

        public String getLan() {
            return lan;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }
    }
}
