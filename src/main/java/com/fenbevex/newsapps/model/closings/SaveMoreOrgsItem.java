/*
 * Closings item that carries no data; only its type sets it apart.
 */
package com.fenbevex.newsapps.model.closings;

public class SaveMoreOrgsItem implements ClosingsItem {

}
