// Stand-in for the Morpho SDK: the templates a capture fills and a verify matches against.
package com.morpho.morphosmart.sdk;

import java.util.ArrayList;
import java.util.List;

public class TemplateList {
    private final List<Template> templates = new ArrayList<>();
    private final List<TemplateFVP> fvpTemplates = new ArrayList<>();

    public void putTemplate(Template template) {
        templates.add(template);
    }

    public void putFVPTemplate(TemplateFVP template) {
        fvpTemplates.add(template);
    }

    public int getNbTemplate() {
        return templates.size();
    }

    public Template getTemplate(int index) {
        return templates.get(index);
    }

    /** The template data in list order, plain templates first: the PK numbers a match reports. */
    List<byte[]> allData() {
        List<byte[]> data = new ArrayList<>();
        for (Template t : templates) data.add(t.getData());
        for (TemplateFVP t : fvpTemplates) data.add(t.getData());
        return data;
    }
}
