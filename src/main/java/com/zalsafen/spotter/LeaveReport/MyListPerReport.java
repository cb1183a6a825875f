/*
 * Holds one permission row of the leave reports: six strings set by the constructor and exposed by
 * getters.
 */
package com.zalsafen.spotter.LeaveReport;

public class MyListPerReport {
    String name;
    String empno;
    String unit;
    String date;
    String team;
    String session;

    /**
     * Expects name, empno, unit, date, team, session in that order. The other report rows order
     * the same fields differently, and the compiler cannot catch a swap between String arguments.
     */
    public MyListPerReport(String name, String empno, String unit, String date, String team, String session) {
        this.name = name;
        this.empno = empno;
        this.unit = unit;
        this.date = date;
        this.team = team;
        this.session = session;
    }

    public String getName() {
        return name;
    }

    public String getEmpno() {
        return empno;
    }

    public String getUnit() {
        return unit;
    }

    public String getDate() {
        return date;
    }

    public String getTeam() {
        return team;
    }

    public String getSession() {
        return session;
    }
}
