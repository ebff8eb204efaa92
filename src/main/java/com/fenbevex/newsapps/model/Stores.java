/*
 * Final class with no members, so it defines no values and no behavior.
 */
package com.fenbevex.newsapps.model;

public final class Stores {

}
