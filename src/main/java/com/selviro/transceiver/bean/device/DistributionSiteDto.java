/*
 * Describes a distribution site with its country and region, a plural site id string and two
 * nested beans, one of which links the site to users. Accessors only read or assign fields.
 */
package com.selviro.transceiver.bean.device;

import com.selviro.transceiver.bean.BaseBean;

/**
 *分销
 */
public class DistributionSiteDto extends BaseBean {

 private static final long serialVersionUID = -8227964273837198242L;

    private DssdDto dssd;

    public DssdDto getDssd() {
        return dssd;
    }

    public void setDssd(DssdDto dssd) {
        this.dssd = dssd;
    }

    public DistributionSiteToUserDto getDistributionSiteToUser() {
        return distributionSiteToUser;
    }

    public void setDistributionSiteToUser(DistributionSiteToUserDto distributionSiteToUser) {
        this.distributionSiteToUser = distributionSiteToUser;
    }

    public String getDistributionSiteIds() {
        return distributionSiteIds;
    }

    public void setDistributionSiteIds(String distributionSiteIds) {
        this.distributionSiteIds = distributionSiteIds;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Its ds field can refer back to a DistributionSiteDto, so nested beans may form a loop.
     */
    private DistributionSiteToUserDto distributionSiteToUser;
    private String distributionSiteIds;//分销站id
    /**
     * Country and region are free strings; the comment gives their meaning and nothing checks
     * their values.
     */
    private String country,region;//国家；地区
}
