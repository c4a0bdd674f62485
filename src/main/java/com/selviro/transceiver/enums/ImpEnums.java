package com.selviro.transceiver.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//IM 模块操作定义
@Retention(RetentionPolicy.SOURCE)
public @interface ImpEnums {
    //接受
    String AGREE = "agree";
    //拒绝
    String REFUSE = "refuse";
    //忽略
    String IGNORE = "ignore";
}
