/*
 * Links a distribution site to a user through dsId and actId, with a plural actIds, the nested
 * site bean and an rw number. Accessors only read or assign fields.
 */
package com.selviro.transceiver.bean.device;

import com.selviro.transceiver.bean.BaseBean;

/**
 *分销to用户
 */
public class DistributionSiteToUserDto extends BaseBean {

 private static final long serialVersionUID = -8227964273837198242L;

    private DistributionSiteDto ds;

    public DistributionSiteDto getDs() {
        return ds;
    }

    public void setDs(DistributionSiteDto ds) {
        this.ds = ds;
    }

    public String getActIds() {
        return actIds;
    }

    public void setActIds(String actIds) {
        this.actIds = actIds;
    }

    public String getDsId() {
        return dsId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public Integer getRw() {
        return rw;
    }

    public void setRw(Integer rw) {
        this.rw = rw;
    }

    private String actIds,dsId,actId;
    /**
     * Boxed Integer, so rw is null when unset, unlike the int rw of WtGroupToActBean, which
     * defaults to 0.
     */
    private Integer rw;
}
