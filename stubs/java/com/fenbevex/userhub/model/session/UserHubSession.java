// Stand-in for the maker's userhub library (com.fenbevex.userhub, not served): a session (type only; the app uses its own model.userhub.UserhubSession).
package com.fenbevex.userhub.model.session;

public class UserHubSession {
}
