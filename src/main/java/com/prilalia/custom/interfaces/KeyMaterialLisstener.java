/*
 * Callback pair for key material: onSuccess gets the parsed response, onFailure an error.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.OnemoneyError;
import com.prilalia.custom.models.output.KeyMaterialResponse;

public interface KeyMaterialLisstener {
    void onSuccess(KeyMaterialResponse keyMaterialResponse);
    void onFailure(OnemoneyError error);
}
