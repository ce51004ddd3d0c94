/*
 * Callback pair for dashboard data: onSuccess gets the parsed model, onFailure an error.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.OnemoneyError;
import com.prilalia.custom.models.output.DashboardData;

public interface DashboardDetailsListener {
    void onSuccess(DashboardData dashboardData);
    void onFailure(OnemoneyError error);
}
