/*
 * Holds one group member's data, their email, wtr, abi, avatar and device, plus selection and
 * online flags for a list. It also holds a pinyin form of their name and its first character.
 * setupPinYin derives the last two from the other fields, so it must run after abi or email is
 * set, and again after either changes.
 */
package com.selviro.transceiver.ui.talkgroup.model;

import android.text.TextUtils;

import com.selviro.transceiver.bean.BaseBean;
import com.selviro.transceiver.bean.friend.WtGroupToActBean;
import com.selviro.transceiver.bean.user.Abi;
import com.selviro.transceiver.bean.user.Avatar;
import com.selviro.transceiver.ui.home.model.DeviceDTO;
import com.selviro.transceiver.util.PinYinUtils;

public class GroupInfoBean extends BaseBean {

    private String email;
    private String wtr;
    /**
     * These four fields have no access modifier, so code in the same package can read and write
     * them without the getters and setters.
     */
    WtGroupToActBean wtGroupToAct;
    Abi abi;
    Avatar avatar;
    private boolean isSelect = false; // 是否选中
    private boolean isOnline = false; // 是否在线
    /**
     * Filled by setupPinYin as the first character of pinyin, or set directly. It is null until
     * one of these runs.
     */
    private String headerWord;
    private String pinyin;
    DeviceDTO device;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWtr() {
        return wtr;
    }

    public void setWtr(String wtr) {
        this.wtr = wtr;
    }

    public WtGroupToActBean getWtGroupToAct() {
        return wtGroupToAct;
    }

    public void setWtGroupToAct(WtGroupToActBean wtGroupToAct) {
        this.wtGroupToAct = wtGroupToAct;
    }

    public Abi getAbi() {
        return abi;
    }

    public void setAbi(Abi abi) {
        this.abi = abi;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getHeaderWord() {
        return headerWord;
    }

    public void setHeaderWord(String headerWord) {
        this.headerWord = headerWord;
    }

    /**
     * Takes the name from abi when abi is non-null and its name is non-empty, else from the email.
     * This expects getPinyin to return at least one character. Example: if getPinyin gives "abc",
     * pinyin is "abc" and headerWord is "a".
     */
    public void setupPinYin() {
        String name = abi != null && !TextUtils.isEmpty(abi.getName()) ? abi.getName() : getEmail();
        pinyin = PinYinUtils.getPinyin(name);
        headerWord = pinyin.substring(0, 1);
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public DeviceDTO getDevice() {
        return device;
    }

    public void setDevice(DeviceDTO device) {
        this.device = device;
    }
}
