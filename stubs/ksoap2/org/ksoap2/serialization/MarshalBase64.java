// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the app calls.
package org.ksoap2.serialization;

/** Once registered, byte[] parameters are written as base64 text. */
public class MarshalBase64 {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64 = true;
    }
}
