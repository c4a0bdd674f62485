/*
 * Public-field group record that nests its avatar file and one group-to-user link beside its own
 * id, name and pairCode.
 */
package com.selviro.transceiver.bean.wtgroup;

public class WtRoot {


        public String id;
        public String name;
        public String pairCode;
        public String createTime;
        public String delFlag;
        public String createBy;
        public String lan;
        public WtAvatvr avatar;
        public WtGroupToAct wtGroupToAct;

}
