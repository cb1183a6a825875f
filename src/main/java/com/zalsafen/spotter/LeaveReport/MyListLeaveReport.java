/*
 * Holds one leave row of the leave reports as six strings, read back through getters.
 */
package com.zalsafen.spotter.LeaveReport;

public class MyListLeaveReport {
    String name;
    String date;
    String unit;
    String empno;
    String session;
    String team;

    /**
     * Order here is name, date, unit, empno, session, team, unlike the late and permission rows.
     * Since every parameter is a String, a misordered call compiles and shows values in the wrong
     * fields.
     */
    public MyListLeaveReport(String name, String date, String unit, String empno, String session, String team) {
        this.name = name;
        this.date = date;
        this.unit = unit;
        this.empno = empno;
        this.session = session;
        this.team = team;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getUnit() {
        return unit;
    }

    public String getEmpno() {
        return empno;
    }

    public String getSession() {
        return session;
    }

    public String getTeam() {
        return team;
    }
}
