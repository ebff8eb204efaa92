// Stand-in for the maker's userhub library (com.fenbevex.userhub, not served): options validator.
package com.fenbevex.userhub;

public interface Validator {
}
