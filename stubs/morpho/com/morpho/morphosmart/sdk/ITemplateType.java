// Stand-in for the Morpho SDK (vendor jar not served): a template type, as MorphoUtils reads it.
package com.morpho.morphosmart.sdk;

public interface ITemplateType {
    String getExtension();
}
