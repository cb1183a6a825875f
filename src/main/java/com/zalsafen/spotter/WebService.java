/*
 * Sends one SOAP 1.1 call through ksoap2 and returns the reply's primitive value as text, or an
 * empty string when the call throws or the reply is null.
 */
package com.zalsafen.spotter;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService {

    public static String WebServiceCall(String[] names, String[] values, String method, String namespace, String url) {

        String res = "";
        try {
            SoapObject request = new SoapObject(namespace, method);
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    // Each name is paired with the value at the same index, so values must be at
                    // least as long as names; a shorter array throws inside the try and the call
                    // returns "".
                    request.addProperty(names[i], values[i]);
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
            androidHttpTransport.call(namespace + method, envelope);

            // A reply that is not a SoapPrimitive fails this cast, is caught below, and leaves res
            // empty.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            if (response != null) {
                res = response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
