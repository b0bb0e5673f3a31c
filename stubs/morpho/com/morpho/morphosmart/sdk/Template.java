// Stand-in for the Morpho SDK: a fingerprint template (bytes and type).
package com.morpho.morphosmart.sdk;

public class Template {
    private byte[] data;
    private TemplateType templateType;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setTemplateType(TemplateType templateType) {
        this.templateType = templateType;
    }
}
