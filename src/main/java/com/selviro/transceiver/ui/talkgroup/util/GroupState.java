package com.selviro.transceiver.ui.talkgroup.util;

/**
 * Kind of change reported to GroupInfoUpdateListener callbacks.
 */
public enum GroupState {
    DELETE,   //删除组
    UPDATE_NAME, //修改组名
    ADD,        //添加组
    DELETE_MEMBER //删除组成员
}
