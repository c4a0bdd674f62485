/*
 * Data holder for one registration agreement, the value emitted by the helper that
 * AgreementPresenter.queryAgreement returns.
 */
package com.selviro.transceiver.ui.login.model;

import com.selviro.transceiver.bean.BaseBean;
import com.selviro.transceiver.bean.message.ContentBean;

public class RegisterAgreementDto extends BaseBean {

    private String name;
    private String raType;
    private String contentId;
    private ContentBean content;
    /**
     * Stays 0 when it is never set.
     */
    private int versionNum;

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    /**
     * The String getters return an empty string in place of null, so callers can display or
     * compare them without null checks; getContent has no such fallback and can return null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRaType() {
        return raType == null ? "" : raType;
    }

    public void setRaType(String raType) {
        this.raType = raType;
    }

    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

}
