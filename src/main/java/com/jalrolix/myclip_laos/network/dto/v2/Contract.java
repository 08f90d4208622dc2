/*
 * Carries contract data exchanged as JSON through Gson. Each field is bound to a JSON key by its
 * @SerializedName, so the annotation strings, not the Java names, must match the payload. Keys
 * absent from the JSON leave Strings null and ints 0, so a status of 0 cannot be told from a
 * missing status. The class is also Serializable, and it can nest another Contract under the key
 * contract, so one response may wrap the actual record one level down.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields changes it and makes earlier serialized copies fail to load.
 */
public class Contract implements Serializable {

    /**
     * Self-typed field: Gson builds an inner Contract from a nested contract object, which can in
     * turn hold another; a payload without the key leaves this null.
     */
    @SerializedName("contract")
    private Contract contract;
    /**
     * Java names differ from the keys here: idContract reads id and statusContract reads status,
     * so only editing the key strings changes which JSON values land in these fields.
     */
    @SerializedName("id")
    private int idContract;
    @SerializedName("status")
    private int statusContract;
    /**
     * Holds the string under the key condition unchanged; nothing in this class parses or escapes
     * it.
     */
    @SerializedName("condition")
    private String htmLCondition;
    @SerializedName("infoType")
    private String infoType;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("id_card_number")
    private String idCardNumber;
    @SerializedName("id_card_created_at")
    private String idCardCreatedAt;
    @SerializedName("id_card_created_by")
    private String idCardCreatedBy;
    /**
     * Two separate image pairs are bound, the id_card_image_* keys and the card_image_* keys; each
     * pair fills its own fields and neither falls back on the other.
     */
    @SerializedName("id_card_image_frontside")
    private String idCardImageFrontside;
    @SerializedName("id_card_image_backside")
    private String idCardImageBbackside;

    @SerializedName("card_image_frontside")
    private String cardImageFrontside;
    @SerializedName("card_image_backside")
    private String cardImageBackside;
    @SerializedName("reason")
    private String reason;
    /**
     * msisdn_pay is a key separate from msisdn, so the two numbers are stored and returned
     * independently.
     */
    @SerializedName("msisdn_pay")
    private String msisdnPay;
    @SerializedName("user_id")
    private String userId;

    @SerializedName("bank_department")
    private String bankDepartment;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("address")
    private String address;
    @SerializedName("tax_code")
    private String taxCode;

    /**
     * Read as an int rather than a boolean; Gson rejects the payload if this key carries true or
     * false.
     */
    @SerializedName("isHasVideo")
    private int isHasVideo;

    /**
     * Sets only id and status, leaving every other field null or 0; new Contract(5, 1), for
     * example, returns null from getName().
     */
    public Contract(int idContract, int statusContract) {
        this.idContract = idContract;
        this.statusContract = statusContract;
    }

    /**
     * Gson uses this no-argument constructor when present, then assigns only the keys found in the
     * JSON.
     */
    public Contract() {

    }

    /**
     * Sets only the condition text; id and status stay 0.
     */
    public Contract(String htmLCondition) {
        this.htmLCondition = htmLCondition;
    }

    /**
     * Null when the payload had no contract key, so callers must check it before reading the inner
     * fields.
     */
    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public int getIdContract() {
        return idContract;
    }

    public void setIdContract(int idContract) {
        this.idContract = idContract;
    }

    public int getStatusContract() {
        return statusContract;
    }

    public void setStatusContract(int statusContract) {
        this.statusContract = statusContract;
    }

    public String getHtmLCondition() {
        return htmLCondition;
    }

    public void setHtmLCondition(String htmLCondition) {
        this.htmLCondition = htmLCondition;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardCreatedAt() {
        return idCardCreatedAt;
    }

    public void setIdCardCreatedAt(String idCardCreatedAt) {
        this.idCardCreatedAt = idCardCreatedAt;
    }

    public String getIdCardCreatedBy() {
        return idCardCreatedBy;
    }

    public void setIdCardCreatedBy(String idCardCreatedBy) {
        this.idCardCreatedBy = idCardCreatedBy;
    }

    public String getIdCardImageFrontside() {
        return idCardImageFrontside;
    }

    public void setIdCardImageFrontside(String idCardImageFrontside) {
        this.idCardImageFrontside = idCardImageFrontside;
    }

    public String getIdCardImageBbackside() {
        return idCardImageBbackside;
    }

    public void setIdCardImageBbackside(String idCardImageBbackside) {
        this.idCardImageBbackside = idCardImageBbackside;
    }

    public String getCardImageBackside() {
        return cardImageBackside;
    }

    public void setCardImageBackside(String cardImageBackside) {
        this.cardImageBackside = cardImageBackside;
    }

    public String getCardImageFrontside() {
        return cardImageFrontside;
    }

    public void setCardImageFrontside(String cardImageFrontside) {
        this.cardImageFrontside = cardImageFrontside;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMsisdnPay() {
        return msisdnPay;
    }

    public void setMsisdnPay(String msisdnPay) {
        this.msisdnPay = msisdnPay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankDepartment() {
        return bankDepartment;
    }

    public void setBankDepartment(String bankDepartment) {
        this.bankDepartment = bankDepartment;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public int getIsHasVideo() {
        return isHasVideo;
    }

    public void setIsHasVideo(int isHasVideo) {
        this.isHasVideo = isHasVideo;
    }
}
