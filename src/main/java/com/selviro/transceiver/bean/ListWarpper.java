package com.selviro.transceiver.bean;

import com.selviro.transceiver.base.dto.BaseListDto;

/**
 * Paged list payload, the same shape as BaseListDto.
 */
public class ListWarpper<T> extends BaseListDto<T> {
}
