// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the app calls.
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault answered by the server; the message is its faultstring. */
public class SoapFault extends IOException {

    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
