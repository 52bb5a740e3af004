// Stands in for the AppsFlyer 4.x attribution listener (not served in that version).
package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer 4.x attribution listener (the attribution service is not available).
 */
public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
