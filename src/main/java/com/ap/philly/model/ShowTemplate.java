package com.ap.philly.model;

/**
 * What a shown meter template reports to analytics: how it was displayed, which module ran and
 * the split tests it belongs to.
 */
public class ShowTemplate {
    public String displayMode;
    public String moduleId;
    public String splitTest;
}
