/*
 * Holds an account number and a phone number in memory, with no ORMLite table mapping.
 */
package com.gardetra.android.dao;

public final class PickupAccInfo {

    /**
     * Both start as empty strings, not null.
     */
    String accno ="";
    String phone ="";

    public PickupAccInfo(){
    }


    public String getAccno(){
        return this.accno;
    }

    public String getPhone(){
        return this.phone;
    }

    public void setAccno(String accno){
        this.accno = accno;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }
}
