/*
 * Holds one present row of the leave reports: the six fields shared with the other report rows
 * plus in and out times, all kept as strings.
 */
package com.zalsafen.spotter.LeaveReport;

public class MyListPreReport {
    String empno;
    String name;
    String session;
    String date;
    String unit;
    String team;
    /**
     * Kept as the text received; nothing here parses it or checks it against outdatetime.
     */
    String indatetime;
    String outdatetime;

    /**
     * Order is empno, name, session, date, unit, team, indatetime, outdatetime. A call that swaps
     * the two times still compiles and shows them reversed.
     */
    public MyListPreReport(String empno, String name, String session, String date, String unit, String team, String indatetime, String outdatetime) {
        this.empno = empno;
        this.name = name;
        this.session = session;
        this.date = date;
        this.unit = unit;
        this.team = team;
        this.indatetime = indatetime;
        this.outdatetime = outdatetime;
    }

    public String getEmpno() {
        return empno;
    }

    public String getName() {
        return name;
    }

    public String getSession() {
        return session;
    }

    public String getDate() {
        return date;
    }

    public String getUnit() {
        return unit;
    }

    public String getTeam() {
        return team;
    }

    public String getIndatetime() {
        return indatetime;
    }

    public String getOutdatetime() {
        return outdatetime;
    }
}
