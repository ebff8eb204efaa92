/*
 * Adds no members to the userhub Validator interface it implements.
 */
package com.fenbevex.newsapps.utils;

import com.fenbevex.userhub.Validator;

public class UserHubOptionsValidator implements Validator {
}
