// Stand-in for OneTrust OTResponse (SDK not served): type, code, message and data of a result.
package com.onetrust.otpublishers.headless.Public.Response;

/**
 * Type and data are readable only through toString; OneTrust's OTResponse also has getResponseType
 * and getResponseData.
 */
public class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;
    private final String responseData;

    public OTResponse(String responseType, int responseCode, String responseMessage, String responseData) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseData = responseData;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    @Override
    public String toString() {
        return "OTResponse{type=" + responseType + ", code=" + responseCode + ", message=" + responseMessage
                + ", data=" + responseData + "}";
    }
}
