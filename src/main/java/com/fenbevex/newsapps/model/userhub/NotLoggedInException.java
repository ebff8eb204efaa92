package com.fenbevex.newsapps.model.userhub;

/**
 * Checked exception with no message or extra state; callers must catch or declare it.
 */
public class NotLoggedInException extends Exception {
}
