package com.selviro.transceiver.account;

import com.selviro.transceiver.helper.SPHelper;

/**
 * Keeps the signed-in user, stored as JSON in the app preferences so the session survives a
 * restart.
 */
public class UserAccountManager {
    private static final String KEY_USER = "user_account";
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    private UserAccountBean mUser;

    private UserAccountManager() {
    }

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The stored user, or null when nobody is signed in.
     */
    public synchronized UserAccountBean getUser() {
        // A null result is not cached, so each call reads the preferences again until someone
        // signs in.
        if (mUser == null) {
            mUser = SPHelper.getBean(KEY_USER, UserAccountBean.class);
        }
        return mUser;
    }

    /**
     * Stores the user; a profile without a token (e.g. from getUserInfor) keeps the current one.
     */
    public synchronized void login(UserAccountBean user) {
        UserAccountBean old = getUser();
        // Writes the old token into the passed object itself, so the caller's instance changes
        // too.
        if (user.getToken() == null && old != null) {
            user.setToken(old.getToken());
        }
        update(user);
    }

    /**
     * Stores the user exactly as given, token included. Use login to keep the current token.
     */
    public synchronized void update(UserAccountBean user) {
        mUser = user;
        SPHelper.put(KEY_USER, user);
    }

    public synchronized void loginOut() {
        mUser = null;
        // Clears both the cache and the stored copy, so a restart stays signed out.
        SPHelper.remove(KEY_USER);
    }
}
