/*
 * Serializable holder of three feature flags: FM, video and update. Each flag is false until its
 * setter is called, and the object reaches listeners through DataListenterUtil.function.
 */
package com.selviro.transceiver.ble.Util;

import java.io.Serializable;

/**
 * 功能描述
 */

public class FunctionContro implements Serializable {

    private boolean isFM;
    private boolean isVideo;
    private boolean isUpdate;

    public boolean isFM() {
        return isFM;
    }

    public void setFM(boolean FM) {
        isFM = FM;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
