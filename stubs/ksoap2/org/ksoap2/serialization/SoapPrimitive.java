// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the app calls.
package org.ksoap2.serialization;

/** The text of a result element. */
public class SoapPrimitive {

    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
