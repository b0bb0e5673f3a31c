// Stand-in for the Morpho SDK: the FVP template types that MorphoUtils and the delegate use.
package com.morpho.morphosmart.sdk;

public enum TemplateFVPType implements ITemplateType {
    MORPHO_NO_PK_FVP("");

    private final String extension;

    TemplateFVPType(String extension) {
        this.extension = extension;
    }

    @Override
    public String getExtension() {
        return extension;
    }
}
