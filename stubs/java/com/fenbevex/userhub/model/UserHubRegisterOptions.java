// Stand-in for the maker's userhub library (com.fenbevex.userhub, not served): registration input.
package com.fenbevex.userhub.model;

public class UserHubRegisterOptions {
    private final String email;
    private final String password;
    private String firstName;
    private String lastName;
    private String zipCode;
    private String username;

    public UserHubRegisterOptions(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
