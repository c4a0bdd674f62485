/*
 * Holds one language entry from the server's language list, plus a client-side selected flag that
 * the language screen toggles. Every String getter returns an empty string instead of null, so
 * callers such as the presenter's remark comparison can call equals on the result without a null
 * check. toString, by contrast, reads the raw fields and prints null for any that are unset.
 */
package com.selviro.transceiver.ui.slide.setting.model;

public class LanguageDto {

    /**
     * Public and mutable so the presenter and the list adapter can flip it directly; it has no
     * getter or setter and starts false for each new entry.
     */
    public boolean selected = false;

    private String createTime;

    private String id;

    private String createBy;

    private String delFlag;

    private String lan;

    private String resource;

    private String name;

    private String remark;

    private String code;

    private String parentCode;

    /**
     * Kept as a String rather than a boolean; getHasChild returns an empty string while it is
     * unset.
     */
    private String hasChild;

    /**
     * Plain int, so it reads 0 until set, unlike the String fields, which read as empty strings.
     */
    private int lever;

    public String getCreateTime() {
        return (createTime == null) ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return (id == null) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateBy() {
        return (createBy == null) ? "" : createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getDelFlag() {
        return (delFlag == null) ? "" : delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getLan() {
        return (lan == null) ? "" : lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getResource() {
        return (resource == null) ? "" : resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getName() {
        return (name == null) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * ChangeLanguagePresenter compares this value with the user's saved language, and
     * ChangeLanguageActivity compares it with "ZH". The empty-string fallback means those equals
     * calls cannot throw on a missing remark.
     */
    public String getRemark() {
        return (remark == null) ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCode() {
        return (code == null) ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return (parentCode == null) ? "" : parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getHasChild() {
        return (hasChild == null) ? "" : hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public int getLever() {
        return lever;
    }

    public void setLever(int lever) {
        this.lever = lever;
    }

    @Override
    public String toString() {
        // Reads the fields directly instead of through the getters, so an unset string prints as
        // null here rather than as an empty string.
        return "LanguageDto{" +
                "selected=" + selected +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", createBy='" + createBy + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", lan='" + lan + '\'' +
                ", resource='" + resource + '\'' +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", code='" + code + '\'' +
                ", parentCode='" + parentCode + '\'' +
                ", hasChild='" + hasChild + '\'' +
                ", lever=" + lever +
                '}';
    }
}
