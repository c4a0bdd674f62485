package com.selviro.transceiver.base.dto;

/**
 * Payload type of error responses handed to BaseView.onErrorCode.
 */
public class BaseDataDTO {
}
