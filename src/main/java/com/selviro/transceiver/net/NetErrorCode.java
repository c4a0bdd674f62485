/*
 * Names two family-group result codes as strings for comparing with server replies.
 */
package com.selviro.transceiver.net;

public class NetErrorCode {
    /**
     * 无法获取默认群组
     */
    public static final String ERROR_NOT_EXIT = "70001";
    /**
     * 当前家庭组未激活
     */
    public static final String ERROR_NOT_ACTIVE = "70002";
}
