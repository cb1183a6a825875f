/*
 * Holds one grievance name and its count as two mutable strings, which GrievanceCountAdapter reads
 * for display.
 */
package com.zalsafen.spotter;

public class GrievanceCountlist {
    String grievance;
    String count;

    public GrievanceCountlist(String grievance, String count) {
        this.grievance = grievance;
        this.count = count;
    }

    public String getGrievance() {
        return grievance;
    }

    public void setGrievance(String grievance) {
        this.grievance = grievance;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
