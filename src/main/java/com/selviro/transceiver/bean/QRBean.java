package com.selviro.transceiver.bean;

/**
 * Content of a user's QR code: JSON {"id":"<user id>"}.
 */
public class QRBean extends BaseBean {
}
