/*
 * Carries one guide record as mutable fields with getters and setters: identifiers, creation
 * details, a delete flag, language and type codes, a version number and an embedded ContentBean.
 * Unlike DeviceModelGuideDTO it does not extend BaseBean, and nothing here validates or converts
 * any value.
 */
package com.selviro.transceiver.ui.slide.other.model;

import com.selviro.transceiver.bean.message.ContentBean;

public class GuidDto {

    /**
     * createTime is kept as a String, so any date parsing or formatting happens outside this
     * class.
     */
    private String createTime;
    private String id;
    private String createBy;
    private String delFlag;
    private String lan;
    /**
     * versionNum is the only primitive field, so it reads 0 rather than null when never set.
     */
    private int versionNum;
    private String gtype;
    private String gctype;
    private String contentId;
    /**
     * dmId and lanId are stored as plain strings; no lookup against other records happens here.
     */
    private String dmId;
    private String lanId;
    /**
     * content holds the nested ContentBean object itself, while contentId is a separate string.
     * Nothing in this class keeps the two in agreement.
     */
    private ContentBean content;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public String getGctype() {
        return gctype;
    }

    public void setGctype(String gctype) {
        this.gctype = gctype;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getDmId() {
        return dmId;
    }

    public void setDmId(String dmId) {
        this.dmId = dmId;
    }

    public String getLanId() {
        return lanId;
    }

    public void setLanId(String lanId) {
        this.lanId = lanId;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

}
