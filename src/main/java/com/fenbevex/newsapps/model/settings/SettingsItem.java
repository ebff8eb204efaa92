/*
 * Gives each settings row a hash and type taken from its simple class name.
 */
package com.fenbevex.newsapps.model.settings;

public abstract class SettingsItem {

    @Override
    public int hashCode() {
        return this.getClass().getSimpleName().hashCode();
    }

    public int getType() {
        return this.getClass().getSimpleName().hashCode();
    }

}
