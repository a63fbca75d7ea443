/*
 * Holds one key/value string pair, set in the constructor or through setters. It is the attribute
 * entry that other beans keep in lists.
 */
package com.velnoza.libraryplus.module;

public class AttributesBean extends ABase {

    private String Key;
    private String Value;

    public AttributesBean(String key, String value) {
        Key = key;
        Value = value;
    }



    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
