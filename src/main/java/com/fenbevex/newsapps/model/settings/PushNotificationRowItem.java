/*
 * Stateless settings row; its type comes only from its class name.
 */
package com.fenbevex.newsapps.model.settings;

public class PushNotificationRowItem extends SettingsItem {
}
