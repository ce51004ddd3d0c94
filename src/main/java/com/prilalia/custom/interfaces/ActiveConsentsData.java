/*
 * Receives consent list updates, each call passing the consents together with a JSON array of
 * errors.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.models.output.ConsentData;

import java.util.ArrayList;

import org.json.JSONArray;

public interface ActiveConsentsData {
    void onConsentsDataChanged(ArrayList<ConsentData> consents,JSONArray error_body_object);
    /**
     * Adds a boxed fullyLoaded flag, which can therefore also arrive as null.
     */
    void onConsentsDataChanged(ArrayList<ConsentData> consents,JSONArray error_body_object,Boolean fullyLoaded);
}
