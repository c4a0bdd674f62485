/*
 * Public-field record joining a group wtgId to a user actId, with the rw number and audit strings.
 */
package com.selviro.transceiver.bean.wtgroup;

public class WtGroupToAct {

        public String id;
        public String wtgId;
        public String actId;
        public int rw;
        public String createTime;
        public String delFlag;
        public String createBy;
        public String lan;
        public String actIds;
}
