// Stand-in for the maker's userhub library (com.fenbevex.userhub, not served): the old userhub service (type only).
package com.fenbevex.userhub.data.service;

public class UserHubService {
}
