/*
 * Holds the code, message and typed payload of one server reply; only getters exist, so nothing
 * here sets the fields.
 */
package com.selviro.transceiver.base.dto;

/**
 * Server response envelope; code "0" means success.
 */
public class BaseDTO<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
