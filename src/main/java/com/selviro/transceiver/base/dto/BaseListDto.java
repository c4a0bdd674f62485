/*
 * Carries one page of items in list, exposed only through getList.
 */
package com.selviro.transceiver.base.dto;

import java.util.List;

/**
 * Paged list payload.
 */
public class BaseListDto<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
