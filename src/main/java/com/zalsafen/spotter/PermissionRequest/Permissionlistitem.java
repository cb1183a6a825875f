/*
 * Ten private strings set only by the constructor. With no setters, an item changes only by being
 * replaced.
 */
package com.zalsafen.spotter.PermissionRequest;

/** One permission entry of ViewDetailListView: three labels with their values, the approver and the status. */
public class Permissionlistitem {
    /**
     * Each label pairs with the value of the same number. PermissionAdapter puts a label in an
     * odd-numbered text view and its value in the next even one.
     */
    private String label1, label2, label3, value1, value2, value3, approvedlabel, approvedby, status, statuslabel;

    /**
     * Parameters come as all labels, then all values, then approvedlabel before approvedby but
     * status before statuslabel. All are Strings, so a swap compiles and shows a value where its
     * label belongs.
     */
    public Permissionlistitem(String label1, String label2, String label3, String value1, String value2,
                              String value3, String approvedlabel, String approvedby, String status,
                              String statuslabel) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.approvedlabel = approvedlabel;
        this.approvedby = approvedby;
        this.status = status;
        this.statuslabel = statuslabel;
    }

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getApprovedlabel() {
        return approvedlabel;
    }

    public String getApprovedby() {
        return approvedby;
    }

    public String getStatus() {
        return status;
    }

    public String getStatuslabel() {
        return statuslabel;
    }
}
