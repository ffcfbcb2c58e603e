/*
 * Holds one fee line of a student as plain text values, filled through setters and read by
 * FeeStudentDetailsAdapter, which shows FeeStructureField, TotalFeeAmount, PaidAmount and Balance
 * and parses Balance and Discount as floats.
 */
package com.welderio.school.successhighschool.payments;

public class FeeStudentdetailsMasterdataObject {

    /**
     * Every value, amounts included, is stored as a string; any arithmetic must parse it first,
     * and each getter returns null until its setter has run.
     */
    private String TotalFeeAmount,FeeAmount,IsExist,PaidAmount,Balance,FeeType,Discount,FeestructureId,FeeStructureField;

    public String getFeestructureId() {
        return FeestructureId;
    }

    public void setFeestructureId(String feestructureId) {
        FeestructureId = feestructureId;
    }

    public String getFeeStructureField() {
        return FeeStructureField;
    }

    public void setFeeStructureField(String feeStructureField) {
        FeeStructureField = feeStructureField;
    }

    public String getTotalFeeAmount() {
        return TotalFeeAmount;
    }

    public void setTotalFeeAmount(String totalFeeAmount) {
        TotalFeeAmount = totalFeeAmount;
    }

    public String getFeeAmount() {
        return FeeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        FeeAmount = feeAmount;
    }

    public String getIsExist() {
        return IsExist;
    }

    public void setIsExist(String isExist) {
        IsExist = isExist;
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String feeType) {
        FeeType = feeType;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }
}
