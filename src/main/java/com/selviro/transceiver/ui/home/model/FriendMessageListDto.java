package com.selviro.transceiver.ui.home.model;

import java.util.List;

/**
 * One page of the user's messages; total counts all of them.
 */
public class FriendMessageListDto {
    /**
     * total can exceed list.size(); comparing the two tells whether more pages remain.
     */
    private int total;
    private List<MessageDto> list;

    public int getTotal() {
        return total;
    }

    public List<MessageDto> getList() {
        return list;
    }
}
