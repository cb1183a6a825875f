// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** The request: a method element and its parameters, in the order they were added. */
public class SoapObject {

    final String namespace;
    final String name;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }
}
