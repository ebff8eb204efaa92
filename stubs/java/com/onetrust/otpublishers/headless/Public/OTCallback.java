// Stand-in for OneTrust OTCallback (SDK not served): the initOTSDKData result callbacks.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otResponse);

    void onFailure(OTResponse otResponse);
}
