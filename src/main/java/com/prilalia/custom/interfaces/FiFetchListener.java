/*
 * Callback pair whose success side gets the raw JSONObject, not a model.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.OnemoneyError;

import org.json.JSONObject;

public interface FiFetchListener {
    void onSuccess(JSONObject response);
    void onFailure(OnemoneyError error);
}
