/*
 * Holds one banner entry as two plain strings, a price and a URL, with getters and setters.
 * MainPresenter delivers a list of these to the home view.
 */
package com.selviro.transceiver.ui.home.model;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private String slideShowPrice;
    private String slideShowUrl;

    public String getSlideShowPrice() {
        return slideShowPrice;
    }

    public void setSlideShowPrice(String slideShowPrice) {
        this.slideShowPrice = slideShowPrice;
    }

    public String getSlideShowUrl() {
        return slideShowUrl;
    }

    public void setSlideShowUrl(String slideShowUrl) {
        this.slideShowUrl = slideShowUrl;
    }
}
