// Stand-in for the Morpho SDK: the plain template types that MorphoUtils and the delegate use.
package com.morpho.morphosmart.sdk;

public enum TemplateType implements ITemplateType {
    MORPHO_NO_PK_FP(""),
    MORPHO_PK_ISO_FMC_CS(".iso-fmc-cs");

    private final String extension;

    TemplateType(String extension) {
        this.extension = extension;
    }

    @Override
    public String getExtension() {
        return extension;
    }
}
