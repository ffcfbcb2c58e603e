/*
 * Holds one payment record of a student as text values set from outside; ListpaymentdetailsAdapter
 * reads only Fieldname, RecieptNo, PaidDate and Amount for display, and the other values are just
 * carried along.
 */
package com.welderio.school.successhighschool.payments;

public class ListpaymentdetailsObject {

    /**
     * Every value, including amounts, dates and those named like flags such as IsCancel and
     * IsTermDiscount, is a string; no getter parses or checks it, and each returns null until its
     * setter has run.
     */
    private String ID,StudentID,PaidDate,Amount,Discount,DiscountAmount,
            TermDiscount,IsTermDiscount,TermAmount,Comments,LateFee,IsCancel,RecieptNo,Fieldname;

    public String getRecieptNo() {
        return RecieptNo;
    }

    public void setRecieptNo(String recieptNo) {
        RecieptNo = recieptNo;
    }

    public String getFieldname() {
        return Fieldname;
    }

    public void setFieldname(String fieldname) {
        Fieldname = fieldname;
    }

    public String getID() {
        return ID;
    }

    /**
     * Needs this.ID because the parameter has the same name as the field; the other setters take a
     * lower-case parameter and need no qualifier.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getPaidDate() {
        return PaidDate;
    }

    public void setPaidDate(String paidDate) {
        PaidDate = paidDate;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getTermDiscount() {
        return TermDiscount;
    }

    public void setTermDiscount(String termDiscount) {
        TermDiscount = termDiscount;
    }

    public String getIsTermDiscount() {
        return IsTermDiscount;
    }

    public void setIsTermDiscount(String isTermDiscount) {
        IsTermDiscount = isTermDiscount;
    }

    public String getTermAmount() {
        return TermAmount;
    }

    public void setTermAmount(String termAmount) {
        TermAmount = termAmount;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getLateFee() {
        return LateFee;
    }

    public void setLateFee(String lateFee) {
        LateFee = lateFee;
    }

    public String getIsCancel() {
        return IsCancel;
    }

    public void setIsCancel(String isCancel) {
        IsCancel = isCancel;
    }
}
