// Stand-in for the maker's userhub library (com.fenbevex.userhub, not served).
package com.fenbevex.userhub.model.exceptions;

public class FailedPreferenceRequestException extends Exception {
    public FailedPreferenceRequestException(String message) {
        super(message);
    }
}
