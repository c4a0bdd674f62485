/*
 * Carries one device record: string fields for ids, IMEI, dates and flags, plus nested beans for
 * the latest position, the user binding, warranty, distribution site and device model. Every
 * accessor only reads or assigns its field, with no checks, conversion or defaults, so each field
 * stays null until its setter runs. Plural id fields such as deviceIds and dsIds sit beside
 * single-id fields and are each held in one String, so their list format is set by whoever fills
 * them.
 */
package com.selviro.transceiver.bean.device;

import com.selviro.transceiver.bean.BaseBean;

/**
 * 设备dto
 */
public class DeviceDto  extends BaseBean {

 /**
  * The same value appears in every device bean here; serialization matches it per class, so
  * sharing the number causes no clash between them.
  */
 private static final long serialVersionUID = -8227964273837198242L;

    private  DevicePostionDto postion;//最新定位
    private  String mark;//主键
    /**
     * pairCode is declared in the same statement, so the trailing comment describes only
     * deviceIds.
     */
    private String deviceIds,pairCode;//设备id list
    private String dsIds;
    private String deviceTypeId;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getDsIds() {
        return dsIds;
    }

    public void setDsIds(String dsIds) {
        this.dsIds = dsIds;
    }

    public DevicePostionDto getPostion() {
        return postion;
    }

    public void setPostion(DevicePostionDto postion) {
        this.postion = postion;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public String getPairCode() {
        return pairCode;
    }

    public void setPairCode(String pairCode) {
        this.pairCode = pairCode;
    }

    private DeviceToActDto deviceToAct;

    public DeviceToActDto getDeviceToAct() {
        return deviceToAct;
    }

    public void setDeviceToAct(DeviceToActDto deviceToAct) {
        this.deviceToAct = deviceToAct;
    }

    private WarrantyDto warranty;

    public WarrantyDto getWarranty() {
        return warranty;
    }

    public void setWarranty(WarrantyDto warranty) {
        this.warranty = warranty;
    }

    /**
     * isOut is a String rather than a boolean, so which values mean in or out of stock is decided
     * by the code that sets it.
     */
    private  String warrantyNewDate,isOut;//是否出库

    public String getIsOut() {
        return isOut;
    }

    public void setIsOut(String isOut) {
        this.isOut = isOut;
    }

    /**
     * Setter for isactivate; its getter and field are declared further down.
     */
    public void setIsactivate(String isactivate) {
        this.isactivate = isactivate;
    }

    /**
     * DistributionSiteDto can hold a DistributionSiteToUserDto that points back to a
     * DistributionSiteDto, so walking these nested beans can loop.
     */
    private DistributionSiteDto dds;

    public DistributionSiteDto getDds() {
        return dds;
    }

    public void setDds(DistributionSiteDto dds) {
        this.dds = dds;
    }

    private DeviceModelDto deviceModel;




    public DeviceModelDto getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModelDto deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDmId() {
        return dmId;
    }

    public void setDmId(String dmId) {
        this.dmId = dmId;
    }

    public String getDsId() {
        return dsId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getActivateDate() {
        return activateDate;
    }

    public void setActivateDate(String activateDate) {
        this.activateDate = activateDate;
    }

    public String getWarrantyDate() {
        return warrantyDate;
    }

    public void setWarrantyDate(String warrantyDate) {
        this.warrantyDate = warrantyDate;
    }

    public String getIsactivate() {
        return isactivate;
    }

    /**
     * dmId and dsId sit beside the nested deviceModel and dds beans, and nothing here keeps an id
     * and its bean in agreement; all dates are kept as unparsed strings.
     */
    private String dmId,dsId,imei,remark,leaveDate,activateDate,warrantyDate;
    private String isactivate;//是否激活

}
