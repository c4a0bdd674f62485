/*
 * Models a friend entry for list display and search. The sort key comes from the friend's remark
 * if one is set, otherwise the name, otherwise the email. That text is converted to pinyin, and
 * its first character is kept as a header letter. Search matches a key against the remark, the
 * name and the email.
 */
package com.selviro.transceiver.bean;

import android.text.TextUtils;

import com.selviro.transceiver.bean.friend.WtGroupToActBean;
import com.selviro.transceiver.bean.user.Abi;
import com.selviro.transceiver.bean.user.Avatar;
import com.selviro.transceiver.db.FriendRelationship;
import com.selviro.transceiver.ui.home.model.DeviceDTO;
import com.selviro.transceiver.util.PinYinUtils;

public class FriendBean extends BaseBean {
    private String name;
    String email;
    Abi abi;
    String urlhead;
    /**
     * Starts as a new DeviceDTO rather than null. setDevice(null) can still make it null.
     */
    DeviceDTO device=new DeviceDTO();
    private boolean isSelect=false;
    private boolean isOnline=false;

    private String pinyin;
    private String headerWord;

    int isHanle;

    Avatar avatar;

    FriendRelationship friendRelationship;
    WtGroupToActBean wtGroupToAct;

    /**
     * The constructor computes pinyin before friendRelationship or email can be set, so at this
     * point only the name feeds it.
     */
    public FriendBean(String name) {
        this.name = name;
        setupPinYin();
    }

    public FriendRelationship getFriendRelationship() {
        return friendRelationship;
    }

    /**
     * Setting the relationship does not recompute pinyin; call setupPinYin afterwards for a new
     * remark to affect sorting.
     */
    public void setFriendRelationship(FriendRelationship friendRelationship) {
        this.friendRelationship = friendRelationship;
    }

    public Abi getAbi() {
        return abi;
    }

    public void setAbi(Abi abi) {
        this.abi = abi;
    }

    public DeviceDTO getDevice() {
        return device;
    }

    public void setDevice(DeviceDTO device) {
        this.device = device;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public String getUrlhead() {
        return urlhead;
    }

    public void setUrlhead(String urlhead) {
        this.urlhead = urlhead;
    }

    /**
     * getemail/setemail and getEmail/setEmail read and write the same email field.
     */
    public String getemail() {
        return email;
    }

    public void setemail(String email) {
        this.email = email;
    }

    public boolean getOnline() {
        return isOnline;
    }

    /**
     * Auto-unboxing the Boolean throws NullPointerException if null is passed.
     */
    public void setOnline(Boolean online) {
        isOnline = online;
    }

    public boolean getSelect() {
        return isSelect;
    }

    /**
     * As with setOnline(Boolean), a null argument throws NullPointerException on unboxing.
     */
    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public int getIsHanle() {
        return isHanle;
    }

    public void setIsHanle(int isHanle) {
        this.isHanle = isHanle;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getHeaderWord() {
        return headerWord;
    }

    public void setHeaderWord(String headerWord) {
        this.headerWord = headerWord;
    }

    public String getName() {
        return name;
    }

    /**
     * Renaming recomputes pinyin and headerWord, so both stay in step with the name unless a
     * remark takes precedence.
     */
    public void setName(String name) {
        this.name = name;
        setupPinYin();
    }

    /**
     * 设置拼音和拼音头字母
     */
    public void setupPinYin() {
        String pinyin_;
        // Priority: remark first, then name, then email. For example, with an empty remark, the
        // name "Li" and some email, the pinyin source is "Li".
        if (friendRelationship != null && !TextUtils.isEmpty(friendRelationship.getRemark())) {
            pinyin_ = friendRelationship.getRemark();
        }else {
            if (!TextUtils.isEmpty(name)) {
                pinyin_ = name;
            }else {
                pinyin_ = getemail();
            }
        }
        this.pinyin = PinYinUtils.getPinyin(pinyin_);
        // substring(0, 1) needs the converted pinyin to hold at least one character. headerWord is
        // exactly that first character, with case unchanged.
        headerWord = pinyin.substring(0, 1);
    }

    /**
     * 搜索匹配
     */
    public boolean search(String key) {
        // The match is a case-sensitive substring test. The remark is checked first; if it does
        // not match, the name and then the email are tried, and empty fields are skipped.
        if (friendRelationship != null && !TextUtils.isEmpty(friendRelationship.getRemark()) && friendRelationship.getRemark().contains(key)) {
            return true;
        }
        return (!TextUtils.isEmpty(name) && name.contains(key)) || (!TextUtils.isEmpty(getemail()) && getemail().contains(key));
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public WtGroupToActBean getWtGroupToAct() {
        return wtGroupToAct;
    }

    public void setWtGroupToAct(WtGroupToActBean wtGroupToAct) {
        this.wtGroupToAct = wtGroupToAct;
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
}
