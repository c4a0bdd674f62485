/*
 * Describes one device model: its key, name, remark, descriptive texts and picture reference, plus
 * a chosen flag. Accessors only read or assign fields.
 */
package com.selviro.transceiver.bean.device;

import com.selviro.transceiver.bean.BaseBean;

/**
 *设备类型
 */
public class DeviceModelDto extends BaseBean {

 /**
  * Same number as the other device beans; serialization checks it per class, so the beans do not
  * clash.
  */
 private static final long serialVersionUID = -8227964273837198242L;

    private  String mark;//主键

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The trailing comment describes name only; the other five strings are free-form, with no
     * format enforced here.
     */
    private  String name,remark,attentions,features,illustrations,namePic;//设备名称


    public String getAttentions() {
        return attentions;
    }

    public void setAttentions(String attentions) {
        this.attentions = attentions;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getIllustrations() {
        return illustrations;
    }

    public void setIllustrations(String illustrations) {
        this.illustrations = illustrations;
    }

    public boolean isIschosed() {
        return ischosed;
    }

    public void setIschosed(boolean ischosed) {
        this.ischosed = ischosed;
    }

    /**
     * Package-private and starts false, so a model counts as not chosen until setIschosed(true);
     * the is-prefixed getter yields the name isIschosed.
     */
    boolean ischosed = false;

    public String getNamePic() {
        return namePic;
    }

    public void setNamePic(String namePic) {
        this.namePic = namePic;
    }
}
