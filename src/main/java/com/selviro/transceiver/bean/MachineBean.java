/*
 * Pairs a machine name with a chosen flag. The no-argument constructor leaves the name null and
 * the flag false.
 */
package com.selviro.transceiver.bean;

public class MachineBean extends BaseBean {

    String name;
    boolean ischosed;

    public MachineBean() {
    }


    public MachineBean(String name, boolean ischosed) {
        this.name = name;
        this.ischosed = ischosed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIschosed() {
        return ischosed;
    }

    public void setIschosed(boolean ischosed) {
        this.ischosed = ischosed;
    }
}
