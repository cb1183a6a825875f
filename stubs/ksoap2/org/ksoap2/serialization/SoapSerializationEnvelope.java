// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the app calls.
package org.ksoap2.serialization;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/** Writes the request envelope and reads the answer (HttpTransportSE calls write and parse). */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: the parameters are in the method's namespace. */
    public boolean dotNet;
    boolean base64;
    private SoapObject request;
    private SoapPrimitive result;
    private SoapFault fault;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        request = (SoapObject) soapObject;
    }

    /** The first child of the response element; null if it has none; throws the answer's Fault. */
    public Object getResponse() throws SoapFault {
        if (fault != null) {
            throw fault;
        }
        return result;
    }

    public void write(OutputStream out) throws IOException {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"").append(XSI).append("\" xmlns:xsd=\"").append(XSD)
                .append("\" xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        // The method element declares its namespace as the default, so the parameters fall into it
        // whether dotNet is set or not. ksoap2 itself leaves them unqualified when dotNet is
        // false.
        x.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (int i = 0; i < request.names.size(); i++) {
            String name = request.names.get(i);
            Object value = request.values.get(i);
            if (value == null) {
                x.append('<').append(name).append(" xsi:nil=\"true\"/>");
                continue;
            }
            String text;
            if (value instanceof byte[]) {
                if (!base64) {
                    throw new RuntimeException("Cannot serialize byte[] without MarshalBase64");
                }
                text = Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
            } else {
                text = escape(value.toString());
            }
            x.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
        }
        x.append("</").append(request.name).append("></soap:Body></soap:Envelope>");
        out.write(x.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void parse(InputStream in) throws IOException, XmlPullParserException {
        result = null;
        fault = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser p = factory.newPullParser();
        p.setInput(in, null);
        while (!(p.next() == XmlPullParser.START_TAG && ENV.equals(p.getNamespace()) && "Body".equals(p.getName()))) {
            if (p.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No SOAP Body in the answer");
            }
        }
        if (p.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        if (ENV.equals(p.getNamespace()) && "Fault".equals(p.getName())) {
            String faultstring = null;
            while (p.nextTag() == XmlPullParser.START_TAG) {
                if ("faultstring".equals(p.getName())) {
                    faultstring = p.nextText();
                } else {
                    skip(p);
                }
            }
            fault = new SoapFault(faultstring);
        } else if (p.nextTag() == XmlPullParser.START_TAG) {
            boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
            String text = p.nextText();
            result = nil ? null : new SoapPrimitive(text);
        }
    }

    private static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int event = p.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    private static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\r': b.append("&#13;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
