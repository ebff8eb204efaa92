/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenbevex.newsapps;

public class Todo {
}
