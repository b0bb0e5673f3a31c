// Stand-in for the Morpho SDK: a finger vein/print (FVP) template.
package com.morpho.morphosmart.sdk;

public class TemplateFVP {
    private byte[] data;
    private TemplateFVPType templateFVPType;

    byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setTemplateFVPType(TemplateFVPType templateFVPType) {
        this.templateFVPType = templateFVPType;
    }
}
