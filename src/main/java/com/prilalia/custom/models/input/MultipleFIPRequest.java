package com.prilalia.custom.models.input;

import java.util.List;

/**
 * Request to discover accounts at several FIPs with one set of identifiers.
 */
public class MultipleFIPRequest {

    /**
     * One set of identifiers is sent for every FIP in fipList. Both lists are stored as given.
     */
    private List<Identifier> identifiers;
    private List<String> fipList;

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(List<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    public List<String> getFipList() {
        return fipList;
    }

    public void setFipList(List<String> fipList) {
        this.fipList = fipList;
    }
}
