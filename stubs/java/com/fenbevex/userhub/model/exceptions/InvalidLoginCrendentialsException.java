// Stand-in for the maker's userhub library (com.fenbevex.userhub, not served).
package com.fenbevex.userhub.model.exceptions;

public class InvalidLoginCrendentialsException extends Exception {
    public InvalidLoginCrendentialsException(String message) {
        super(message);
    }
}
