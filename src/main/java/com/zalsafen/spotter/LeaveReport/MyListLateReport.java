/*
 * Holds one late-arrival row of the leave reports as six strings, set once by the constructor and
 * read through getters.
 */
package com.zalsafen.spotter.LeaveReport;

public class MyListLateReport {
    String empno;
    String name;
    String team;
    String session;
    String unit;
    String date;

    /**
     * Argument order is empno, name, team, session, unit, date, which differs from the other
     * report rows. All are strings, so a swapped argument still compiles.
     */
    public MyListLateReport(String empno, String name, String team, String session, String unit, String date) {
        this.empno = empno;
        this.name = name;
        this.team = team;
        this.session = session;
        this.unit = unit;
        this.date = date;
    }

    public String getEmpno() {
        return empno;
    }

    public String getName() {
        return name;
    }

    public String getTeam() {
        return team;
    }

    public String getSession() {
        return session;
    }

    public String getUnit() {
        return unit;
    }

    public String getDate() {
        return date;
    }
}
