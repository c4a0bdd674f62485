package com.selviro.transceiver.bean;

import java.io.Serializable;

/**
 * Base of the server beans: Serializable, so they travel as Intent extras, with the record id.
 */
public class BaseBean implements Serializable {
    /**
     * Null until Gson fills it or setId is called.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
