/*
 * Maps a row of the AuthCardAssociation table through ORMLite. Each row is keyed by an account
 * number and carries an account type code, that type's name in three language variants, and a
 * stored secret string. It is a plain holder: each setter writes one field and each getter reads
 * it back, with no checks or conversions.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AuthCardAssociation")
public final class AuthCard {
    public final static String ACCOUNT_NO = "AcNo";
    public final static String AC_TYPE_NAME_EN = "AcTypeNameEN";
    public final static String AC_TYPE_NAME_TC = "AcTypeNameTC";
    public final static String AC_TYPE_NAME_SC = "AcTypeNameSC";
    public final static String AC_TYPE  = "AcType";
    public final static String JWT_SECRET  = "Secret";
    /**
     * The account number is the primary key, so the table holds at most one row per number, and
     * that number cannot be null.
     */
    @DatabaseField(columnName = ACCOUNT_NO, id = true, canBeNull = false)
    private String AccountNo;
    @DatabaseField(columnName = AC_TYPE)
    private String AccountType;
    @DatabaseField(columnName = AC_TYPE_NAME_EN)
    private String AccountTypeNameEN;
    @DatabaseField(columnName = AC_TYPE_NAME_SC)
    private String AccountTypeNameSC;
    @DatabaseField(columnName = AC_TYPE_NAME_TC)
    private String AccountTypeNameTC;
    /**
     * Stored under the column named Secret and reached only through getSecret and setSecret, not
     * through an accessor named after the field.
     */
    @DatabaseField(columnName = JWT_SECRET)
    private String JWTSecret;

    /**
     * ORMLite needs this no-argument constructor to create row objects before it fills their
     * fields.
     */
    public AuthCard() {
    }
    
    /**
     * Accessor names follow the column constants (AcNo, Secret) rather than the field names, so
     * search by the accessor name when looking for uses.
     */
    public String getAcNo(){
        return AccountNo;
    }
    
    public String getAccountType(){
        return AccountType;
    }
    
    public String getAccountTypeNameEN(){
        return AccountTypeNameEN;
    }

    public String getAccountTypeNameSC(){
        return AccountTypeNameSC;
    }
    
    public String getAccountTypeNameTC(){
        return AccountTypeNameTC;
    }

    public String getSecret(){
        return JWTSecret;
    }
    
    public void setAcNo(String strAcNo){
        AccountNo = strAcNo;
    }
    
    public void setAccountType(String strAcType){
        AccountType = strAcType;
    }
    
    public void setAccountTypeNameEN(String strAcTypeNameEN){
        AccountTypeNameEN = strAcTypeNameEN;
    }

    public void setAccountTypeNameSC(String strAcTypeNameSC){
        AccountTypeNameSC = strAcTypeNameSC;
    }

    public void setAccountTypeNameTC(String strAcTypeNameTC){
        AccountTypeNameTC = strAcTypeNameTC;
    }

    public void setSecret(String strSecret){
        JWTSecret = strSecret;
    }

}
